/*
 * Removes one text highlight on the server, identified by book id and universal id with the
 * session token, and only logs the outcome.
 */
package app.book.viewmodel

import android.util.Log

suspend fun BookViewModel.removeHighlightFromServer(token: String, bookId: Long, universalId: Long) {
    val response = bookInteractions.removeBooksTextHighlight(token, bookId, universalId)
    when (response) {
        is app.data.Result.Success -> {
            Log.e("removeHighlight", "Success")
        }
        is app.data.Result.Failure -> {
            response.exception.printStackTrace()
            // A null apiError leaves the text null in the logged code and message.
            val error = response.apiError
            val errorMessage = buildString {
                append("API Error Code -> ").append(error?.code)
                append(" message -> ").append(error?.message)
            }
            Log.e("removeHighlight", errorMessage)
        }
    }
}
