/*
 * Placeholder row on the loading layout; bind fills nothing and its click action does nothing.
 */
package app.library.list

import android.view.View
import com.ketabonline.R

class LoadingItem(title: String) : LibraryItem(R.layout.books_list_item_loading, LoadingAction, title) {
  override fun bind(itemView: View) {
  }

  object LoadingAction : () -> Unit {
    override fun invoke(){

    }

  }
}
