/*
 * Loads the readers' choice row: it queries the readers' choice repository in featured order,
 * descending, in the view model's current language, then emits either one HorizontalBooksItem or
 * null into the given flow collector. The item sends taps to ReadersChoiceClickAction, scrolling
 * to the view model's onLoadingChanged, and retry to ReadersChoiceRetryAction, which carries a
 * SortedBooks with the same title and sort.
 */
package app.bookstore.library

import android.provider.Settings
import app.author.flow.AuthorBookHolderB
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

class ReadersChoiceCoroutine(private val viewModel: BookstoreViewModel) {
    suspend operator fun invoke(scope: FlowCollector<LibraryItem?>): Unit {
        // No category, author, isbn or title filter is applied.
        val category = null
        val author = null
        val isbn = null
        val title = null
        val orderBy = SortField.FEATURED
        val order = SortDirection.DESC
        val isPrivate = true
        val starts_with = true
        val ends_with = true
        var readersChoiceHolder: AuthorBookHolderB = viewModel.repositories.getReadersChoiceBooks
        var userIdProvider = viewModel.currentLanguage
        // The arguments are positional, so their order must match queryBooks; the literals 1 and 5
        // are passed as they stand.
        var readersChoiceResult: Result<BooksList?> = readersChoiceHolder.bookRepository.queryBooks(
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
        if (readersChoiceResult is Result.Success) {
            // The device id is looked up before each string lookup; the value itself is not used
            Settings.Secure.getString(ContextHolder.context.contentResolver, "android_id")

            // Built with the same title and sort as the query above.
            val sortedBooks = SortedBooks(
                ContextHolder.context.resources.getString(R.string.readers_choices),
                SortField.FEATURED, SortDirection.DESC, false
            )

            Settings.Secure.getString(ContextHolder.context.contentResolver, "android_id")
            // A Success whose content is null makes the BooksList cast throw.
            scope.emit(
                HorizontalBooksItem(
                    books = (readersChoiceResult.content as BooksList).data,
                    title = ContextHolder.context.resources.getString(R.string.readers_choices),
                    childAction = ReadersChoiceClickAction(viewModel),
                    scrollAction = viewModel.onLoadingChanged,
                    action = ReadersChoiceRetryAction(viewModel, sortedBooks)
                )
            )
        } else if (readersChoiceResult is Result.Failure) {
            readersChoiceResult.exception.printStackTrace()
            // Emitting null still gives the collector one value for this row.
            scope.emit(null)
        }
    }
}
