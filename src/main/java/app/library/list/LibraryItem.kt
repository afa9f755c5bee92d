/*
 * Base for library rows: its layout doubles as view type, and bind fills the inflated view.
 */
package app.library.list

import android.view.View
import androidx.annotation.LayoutRes

abstract class LibraryItem(
  @LayoutRes val layoutRes: Int,
  val clickAction: () -> Unit,
  val title: String? = null
) {
  abstract fun bind(itemView: View)
}
