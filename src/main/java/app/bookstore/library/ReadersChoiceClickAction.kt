/*
 * Forwards a tap on a readers' choice book to the view model after logging the book's title.
 */
package app.bookstore.library

import android.util.Log
import app.reader.model.Book
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class ReadersChoiceClickAction(private val viewModel: BookstoreViewModel) :
    Function2<Int, List<Book?>, Unit> {
    override fun invoke(position: Int, booksList: List<Book?>) {
        // A null entry or an out-of-range position throws here, before the click reaches the view
        // model.
        Log.d(
            "books:",
            "ReadersChoice clicked book ${booksList[position]!!.title} at position= $position"
        )
        viewModel.onBookClicked(position, booksList)
    }
}
