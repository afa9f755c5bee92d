/*
 * Changes the visibility of the reader fragment's pagination bar, picked by the action code and
 * target passed at construction; the target must be a ReaderFragment or the cast fails.
 */
package app.book.viewmodel

import android.view.View
import android.widget.LinearLayout
import com.ketabonline.R

/**
 * Action 0 hides the pagination bar of the fragment, action 1 shows it when it exists.
 */
internal class PaginationVisibilityAction(private val action: Int, private val target: Any) :
    () -> Unit {
    override fun invoke() {
        // Any code other than 0 or 1 throws NullPointerException.
        when (action) {
            0 -> {
                val fragment = target as ReaderFragment
                // Action 0 needs a created view that contains the bar; otherwise the non-null
                // assertion throws.
                fragment.view?.findViewById<LinearLayout>(R.id.linearLayout_pagination)!!.visibility =
                    View.GONE
            }
            1 -> {
                val fragment = target as ReaderFragment
                if (fragment.view?.findViewById<LinearLayout>(R.id.linearLayout_pagination) != null) {
                    fragment.view?.findViewById<LinearLayout>(R.id.linearLayout_pagination)?.visibility =
                        View.VISIBLE
                }
            }
            else -> throw NullPointerException()
        }
    }
}
