/*
 * Loads books similar to one book and publishes them as a single horizontal row. The suspend
 * invoke asks the view model's use cases for similar books. On success it builds one
 * HorizontalBooksItem and assigns a one-element list to bookCategories. On failure it only logs,
 * and the earlier bookCategories value stays. Tapping a book in the row sets bookDetailsRaw to
 * that book. The view-all action passes the all-books title, sorted by creation time newest first,
 * to resultFormatter.
 */
package app.ui.bookdetails

import android.provider.Settings
import android.util.Log
import app.books.SortDirection
import app.books.SortField
import app.data.Result
import app.library.list.HorizontalBooksItem
import app.library.list.LibraryItem
import app.ui.util.ContextHolder
import com.ketabonline.R

class SimilarBooksFetcher(
    private val viewModel: BookDetailsViewModel,
    private val bookId: Long
) {
    suspend operator fun invoke() {
        val bookResponse = viewModel.booksUseCases.getSimilarBooks(bookId)
        val detailsViewModel = viewModel
        // Result has exactly these two branches here, so every response either updates the row
        // list or is logged.
        when (bookResponse) {
            is Result.Success -> {
                val similarList = mutableListOf<LibraryItem>()
                // the device id is read, the value is not used
                Settings.Secure.getString(ContextHolder.context.contentResolver, "android_id")
                similarList += HorizontalBooksItem(
                    bookResponse.content.data,
                    ContextHolder.context.resources.getString(R.string.similar_books),
                    { index, booksList ->
                    detailsViewModel.bookDetailsRaw.value = booksList[index]
                },
                    null,
                    action = {
                        detailsViewModel.resultFormatter?.let { formatter ->
                            Settings.Secure.getString(ContextHolder.context.contentResolver, "android_id")
                            // resultFormatter is nullable; when it is null, the view-all tap does
                            // nothing.
                            formatter(
                                ContextHolder.context.resources.getString(R.string.all_books),
                                SortField.CREATED_AT,
                                SortDirection.DESC
                            )
                        }
                    },
                    hideViewAll = false
                )
                // Assigns a new list, so any row published earlier is replaced rather than added
                // to.
                detailsViewModel.bookCategories.value = similarList
            }
            is Result.Failure -> Log.e("books", "can't get similar books, api error:" + bookResponse.apiError + ", ex:" + bookResponse.exception)
        }
    }
}
