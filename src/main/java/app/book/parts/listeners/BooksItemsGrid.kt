/*
 * Binds book-cover tiles showing the cover, the title and an optional author name, laid out in a
 * three-column grid instead of the base vertical list. There is no checkbox or action button, so
 * taps come only from the row listener set by the base bindView.
 */
package app.book.parts.listeners

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.model.BookWrapper
import app.reader.model.Book
import app.ui.util.loadCover
import com.ketabonline.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BooksItemsGrid(
    books: ArrayList<BookWrapper>,
    name: String,
    clickAction: (book: Book) -> Unit
) : BaseBooksAdapter(books, R.layout.books_list_item_bookcover, name, clickAction) {
    /**
     * Columns per row; for example, 7 books fill rows of 3, 3 and 1.
     */
    private val spanCount = 3
    override fun bindView(position: Int, view: View, isUserInput: Boolean) {
        super.bindView(position, view, isUserInput)
        val bookWrapper = items[position]
        val book = bookWrapper.book

        view.findViewById<ImageView>(R.id.iv_bookCover).loadCover(book.imageUrl, book.colors)

        CoroutineScope(Dispatchers.Main).launch {
            book.title.toFlow().collect{
                view.findViewById<TextView>(R.id.tv_bookTitle).text = it
            }
        }

        // The safe call skips the author line when the layout has no tv_authorName view.
        view.findViewById<TextView>(R.id.tv_authorName)?.apply {
            text = book.authors?.firstOrNull()?.name?.toString() ?: ""
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(context, spanCount)
    }
}
