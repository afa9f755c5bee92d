/*
 * Holds the books shown in a pager and exposes them, the current index and a list of book ids as
 * LiveData for observers.
 */
package app.ui.bookdetails

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.sync.BaseViewModel
import app.reader.model.Book

class BooksListViewModel : BaseViewModel() {
    val books: ArrayList<Book> = ArrayList()
    val booksLiveData = MutableLiveData<List<Book>>()
    val currentIndex = MutableLiveData<Int>()
    val bookIdsLiveData = MutableLiveData<List<Long>>()

    fun addBooks(newBooks: List<Book>, clean: Boolean) {

        // Logs the batch size and, for a non-empty batch, its first and last titles; for an empty
        // batch the appended part reads "null".
        Log.d("books",
                "BooksListViewModel.addBooks() -> books count = " + newBooks.size + ", " +
                        newBooks.takeIf {
                            newBooks.isNotEmpty()
                        }?.let { "first= " + newBooks.first().title + ", last= " + newBooks.last().title }
        )
        // With clean, the old books are dropped and booksLiveData is not set. Otherwise observers
        // get only newBooks, not the full accumulated list. Either way newBooks is appended next,
        // so after a clean call books equals newBooks.
        if (clean) this.books.clear() else booksLiveData.value = newBooks
        this.books.addAll(newBooks)
    }

    fun setCurrentIndex(index: Int) {
        // LiveData.value must be set on the main thread, so callers must call this from there.
        currentIndex.value = index
    }

    fun setBookIds(bookIds: List<Long>) {
        bookIdsLiveData.value = bookIds
    }
}
