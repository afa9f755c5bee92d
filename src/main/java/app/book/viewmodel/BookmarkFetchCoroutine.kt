/*
 * Looks up the user's bookmarks for one book and page through the view model's bookmark service
 * and only logs the outcome; nothing is returned or stored, so callers get only log output.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result

suspend fun BookViewModel.fetchUserBookmarks(
    bookId: String,
    pageId: Long
): Unit {
    // fetch the user's bookmarks and log the result
    val getBookmarks = bookInteractions.bookmarkService.api.database.getUserBookmarks(
        bookId = bookId,
        pageId = pageId,
    )
    when (getBookmarks) {
        is Result.Success -> {
            // On success only the number of bookmarks and each bookmark's page id are written, at
            // error log level.
            Log.e(
                "getUserBookmark",
                "createdAt-> ${getBookmarks.component1().size}  pageId -> ${getBookmarks.component1()
                    .map { it.pageId }}"
            )
        }
        is Result.Failure -> {
            Log.e(
                "ApiUserBookmark",
                "Failure Cod -> ${getBookmarks.apiError?.code} message-> ${getBookmarks.apiError?.message} Errors -> ${getBookmarks.apiError?.errors}"
            )
            getBookmarks.exception.printStackTrace()

        }
    }
};
