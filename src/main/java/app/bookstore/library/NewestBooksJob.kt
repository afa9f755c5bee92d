/*
 * Builds the newest-books row for the bookstore and emits it to the flow collector, or emits null
 * on failure. It queries page 1 of remote books, five per page, sorted by creation time
 * descending, and passes the current language as the search text. The emitted row carries three
 * callbacks. A book click opens that book through the view model. The view model's
 * onLoadingChanged serves as the scroll action. A section action passes a SortedBooks descriptor
 * to onSectionClick. That descriptor is built from the same sort field and direction as the query.
 */
package app.bookstore.library

import android.provider.Settings
import android.util.Log
import app.data.Result
import app.library.list.HorizontalBooksItem
import app.library.list.LibraryItem
import app.reader.model.Book
import app.reader.model.BooksList
import app.ui.util.ContextHolder
import com.ketabonline.R
import kotlinx.coroutines.flow.FlowCollector
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import app.books.SortDirection
import app.books.SortField
import app.books.SortedBooks

class NewestBooksJob(private val viewModel: BookstoreViewModel) {

    suspend operator fun invoke(collector: FlowCollector<LibraryItem?>) {

        // These are kept in locals so the query and the section descriptor cannot disagree on
        // ordering.
        val sortDirection = SortDirection.DESC
        val sortField = SortField.CREATED_AT

        // With pageSize 5 and page 1, the row shows at most five books, hidden ones included.
        val bookResult = viewModel.repositories.getNewestBooks.bookRepository.queryBooks(
            sortField = sortField,
            sortDirection = sortDirection,
            page = 1,
            isRead = true,
            searchText = viewModel.currentLanguage.getLanguage(),
            pageSize = 5,
            includeHidden = true,
            isLocal = false
        )
        if (bookResult is Result.Success<BooksList>) {
            // device id lookup, result unused
            Settings.Secure.getString(ContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID)
            // The descriptor uses the same "newest" string resource as the row title.
            val sorted = SortedBooks(ContextHolder.context.resources.getString(R.string.newest), sortField, sortDirection, isLocal = false)
            val books = bookResult.content.data
            // device id lookup, result unused
            Settings.Secure.getString(ContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID)
            val item = HorizontalBooksItem(
                books = books,
                title = ContextHolder.context.resources.getString(R.string.newest),
                childAction = NewestBookClickHandler(viewModel),
                scrollAction = viewModel.onLoadingChanged,
                action = NewestBooksSectionAction(viewModel, sorted)
            )
            collector.emit(item)
        } else if (bookResult is Result.Failure) {
            bookResult.exception.printStackTrace()
            collector.emit(null)
        }

    }

    class NewestBookClickHandler(private val viewModel: BookstoreViewModel) : (Int, List<Book>) -> Unit {
        override fun invoke(index: Int, booksList: List<Book>) {
            // The index must lie within booksList, or get throws IndexOutOfBoundsException.
            val book = booksList.get(index)
            Log.d("books:", "newestBooksItem: clicked book ${book.title} at position= $index")
            // The whole list and the index are passed on, not just the tapped book.
            viewModel.openBook(index, booksList)
        }
    }

    private class NewestBooksSectionAction(
        val viewModel: BookstoreViewModel,
        val sorted: SortedBooks
    ) : () -> Unit {
        override fun invoke() {
            // onSectionClick is nullable, so a section click does nothing while it is unset.
            viewModel.onSectionClick?.invoke(sorted)
        }

    }


}
