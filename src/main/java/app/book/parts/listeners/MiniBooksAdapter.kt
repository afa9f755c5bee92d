/*
 * Binds compact book rows: after the base binding, it fills in the title and shows a selection
 * checkbox whose changes go to checkItemAction.
 */
package app.book.parts.listeners

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import app.api.model.BookWrapper
import app.reader.model.Book
import com.ketabonline.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MiniBooksAdapter(
    books: ArrayList<BookWrapper>,
    title: String?,
    val checkItemAction: (book: Book, isChecked: Boolean) -> Unit,
    clickAction: (book: Book) -> Unit?
) :
    BaseBooksAdapter(books, R.layout.books_list_item_mini, title, clickAction) {

    override fun bindView(position: Int, view: View, selectMode: Boolean) {
        super.bindView(position, view, selectMode)
        val bookItem = items[position] as BookWrapper
        val book = bookItem.book

        Log.d("books", "mini: groupTitle:${book.title}")
        // The title text arrives as a flow; collect it on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            book.title.toFlow().collect {
                view.findViewById<TextView>(R.id.tv_bookTitle).text = it
            }
        }
        view.findViewById<AppCompatCheckBox>(R.id.checkbox_selectBook).apply {
            // The checkbox only appears in select mode.
            isVisible = selectMode
            // Detaching the listener before restoring isChecked keeps the restored state from
            // being reported to checkItemAction as a user change; a fresh listener for this book
            // is then attached.
            setOnCheckedChangeListener(null)
            isChecked = bookItem.isChecked
            setOnCheckedChangeListener(BookCheckChangeListener(bookItem, checkItemAction, book))
        }
    }

}
