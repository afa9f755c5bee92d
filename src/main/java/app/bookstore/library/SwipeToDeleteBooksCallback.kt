/*
 * Gives SwipeActionCallback one delete button through addLeftButtons and none through
 * addRightButtons, for a list of books.
 */
package app.bookstore.library

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.Book
import app.swipe.SwipeActionCallback
import app.swipe.SwipeButton
import com.ketabonline.R

class SwipeToDeleteBooksCallback(
    private val context: Context,
    var books: List<Book?>,
    val deleteAction: Function1<Book?, Unit>,
    recyclerView: RecyclerView
) : SwipeActionCallback(context, recyclerView) {

    @Override
    override fun addLeftButtons(viewHolder: RecyclerView.ViewHolder, buttons: MutableList<SwipeButton>) {
        // The label and color come from resources; the click handler receives this callback
        // itself, and through it the public books list and deleteAction.
        buttons.add(
            SwipeButton(
                context,
                context.getString(R.string.swipe_book_action_delete),
                ContextCompat.getColor(context, R.color.text_list),
                ItemClickHandler(this)
            )
        )
    }

    /**
     * Left empty, so no buttons are added on this side.
     */
    @Override
    override fun addRightButtons(viewHolder: RecyclerView.ViewHolder, buttons: MutableList<SwipeButton>) {
    }
}
