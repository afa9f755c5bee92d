/*
 * Loads the top-viewed row: it queries the top-views repository by view count, descending, in the
 * view model's current language, then emits either one HorizontalBooksItem or null into the given
 * flow collector. The item sends taps to TopViewedBooksClickAction, scrolling to the view model's
 * onLoadingChanged, and retry to TopViewedBooksRetryAction, which carries a SortedBooks with the
 * same title and sort.
 */
package app.bookstore.library

import android.provider.Settings
import app.author.flow.AuthorBookHolderE
import app.books.SortDirection
import app.books.SortField
import app.books.SortedBooks
import app.data.Result
import app.library.list.HorizontalBooksItem
import app.library.list.LibraryItem
import app.reader.model.BooksList
import app.ui.util.ContextHolder
import com.ketabonline.R
import kotlinx.coroutines.flow.FlowCollector
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class TopViewedBooksCoroutine(private val viewModel: BookstoreViewModel) {
    suspend operator fun invoke(scope: FlowCollector<LibraryItem?>): Unit {
        // No category, author, isbn or title filter is applied.
        var category = null
        var author = null
        var isbn = null
        var title = null
        var orderBy = SortField.VIEWS
        var order = SortDirection.DESC
        var isPrivate = true
        var starts_with = true
        var ends_with = true
        var topViewedHolder: AuthorBookHolderE = viewModel.repositories.getTopViewsBooks
        var userIdProvider = viewModel.currentLanguage
        // The arguments are positional, so their order must match queryBooks; the literals 1 and 5
        // are passed as they stand.
        var topViewedResult: Result<BooksList?> = topViewedHolder.bookRepository.queryBooks(
            category,
            author,
            isbn,
            title,
            orderBy,
            order,
            1,
            isPrivate,
            userIdProvider.getLanguage(),
            5,
            starts_with,
            ends_with
        ) as Result<BooksList?>
        // A result that is neither Success nor Failure emits nothing.
        if (topViewedResult is Result.Success) {
            // The device id is looked up before each string lookup; the value itself is not used
            Settings.Secure.getString(ContextHolder.context.contentResolver, "android_id")
            // Built with the same title and sort as the query above.
            val sortedBooks = SortedBooks(
                ContextHolder.context.resources.getString(R.string.top_Viewed),
                SortField.VIEWS, SortDirection.DESC, false
            )

            Settings.Secure.getString(ContextHolder.context.contentResolver, "android_id")
            // A Success whose content is null makes the BooksList cast throw.
            scope.emit(
                HorizontalBooksItem(
                    books = (topViewedResult.content as BooksList).data,
                    title = ContextHolder.context.resources.getString(R.string.top_Viewed),
                    childAction = TopViewedBooksClickAction(viewModel),
                    scrollAction = viewModel.onLoadingChanged,
                    action = TopViewedBooksRetryAction(viewModel, sortedBooks)
                )
            )
        } else if (topViewedResult is Result.Failure) {
            topViewedResult.exception.printStackTrace()
            // Emitting null still gives the collector one value for this row.
            scope.emit(null)
        }
    }
}
