/*
 * Looks up the user's comments for one book and part through the view model's comment service and
 * only logs the outcome; nothing is returned or stored.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result

suspend fun BookViewModel.fetchUserComments(



    bookId: String,
    partId: Long
): Unit {
    // fetch the user's comments and log the result
    val getComments = bookInteractions.commentService.api.database.getUserComments(
        bookId = bookId,
        partId = partId,
        status = ""
    )
    when (getComments) {
        is Result.Success -> {
            // On success the comment count and each comment's text are written at error log level,
            // with the texts printed after the label pageId.
            Log.e(
                "getUserComments",
                "createdAt-> ${getComments.component1().size}  pageId -> ${getComments.component1()
                    .map { it.text }}"
            )
        }
        is Result.Failure -> {
            Log.e(
                "ApiUserComments",
                "Failure Cod -> ${getComments.apiError?.code} message-> ${getComments.apiError?.message} Errors -> ${getComments.apiError?.errors}"
            )
            getComments.exception.printStackTrace()

        }
    }
};
