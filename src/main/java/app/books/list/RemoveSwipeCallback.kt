/*
 * Configures swipe actions for a book row. The right side gets no buttons, and the left side gets
 * one pale red remove button whose click goes to a BookItemClickListener.
 */
package app.books.list

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.model.BookWrapper
import app.book.parts.listeners.BookItemsAdapter
import app.swipe.SwipeActionCallback
import app.swipe.SwipeButton
import com.ketabonline.R

class RemoveSwipeCallback(
        private val recyclerView2: RecyclerView,
        private val fragment: BooksFragment,
        private val items: BookItemsAdapter<BookWrapper>,
        private val position: Int,
        context: Context)
    : SwipeActionCallback(context, recyclerView2) {

    override fun addRightButtons(viewHolder: RecyclerView.ViewHolder,
                                 buttons: MutableList<SwipeButton>) {
    }

    override fun addLeftButtons(viewHolder: RecyclerView.ViewHolder,
                                buttons: MutableList<SwipeButton>) {
        // The listener gets the position fixed at construction, not the position of the swiped
        // view holder.
        buttons.add(SwipeButton(recyclerView2.context, fragment.getString(R.string.remove),
                ContextCompat.getColor(recyclerView2.context, R.color.pale_red),
                BookItemClickListener(fragment, items, position)))
    }
}
