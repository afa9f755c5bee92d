/*
 * Sends one bookmark for the given book key, book id and page id through the repository holder,
 * labelled with the current book's title, and logs the outcome. Nothing is returned or rethrown,
 * so a failure shows only in the log.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result

class BookmarkSyncer(
    private val viewModel: BookViewModel, private val bookKey: String, private val bookId: Long, private val pageId: Long
) {
    suspend operator fun invoke() {
            // With no currentBook the label is empty.
            val result = viewModel.bookInteractions.bookRepositoryHolder.addBookmark(
            bookKey = bookKey,
            bookId = bookId,
            universalPageId = pageId,
            bookMark = viewModel.currentBook?.title?.toString().orEmpty()
        )
        when (result) {
            is Result.Success -> {
                Log.e("ApiAddBookmarks", "Success")
            }
            is Result.Failure -> {
                // The failure line includes the API error code, message and errors, each printed
                // as null when no apiError is present.
                Log.e(
                    "ApiAddBookmarks", "Failure Cod-> ${result.apiError?.code}" + " message-> ${result.apiError?.message} Errors -> ${result.apiError?.errors}"
                )
                result.exception.printStackTrace()
            }
        }
    }
}
