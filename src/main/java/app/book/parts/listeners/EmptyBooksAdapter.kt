/*
 * Item source for an empty book list: it reports one item and renders the books_list_empty layout
 * with no title.
 */
package app.book.parts.listeners

import android.view.View
import app.api.model.BookWrapper
import app.reader.model.Book
import com.ketabonline.R

class EmptyBooksAdapter(
    books: ArrayList<BookWrapper>,
    title: String?,
    clickAction: (book: Book) -> Unit?,
) :
    BaseBooksAdapter(books, R.layout.books_list_empty, null, clickAction) {

    override val count: Int
        get() = 1

    override fun bindView(position: Int, view: View, selectMode: Boolean) {
      //Nothing to do here
    }
}
