/*
 * Deletes the user's bookmarks for a book between startOffset and endOffset through
 * bookInteractions and only logs the result, with nothing shown to the user.
 */
package app.book.viewmodel

import android.util.Log
import app.data.Result

suspend fun BookViewModel.deleteUserBookmarks(
    bookId: String,
    startOffset: Long,
    endOffset: Long
) {
    val response = bookInteractions.deleteUserBookmarks(bookId, startOffset, endOffset)
    when (response) {
        is Result.Success -> {
            Log.e("APIDeleteUserBookmarks", "Success")
        }
        is Result.Failure -> {
            val error = response.apiError
            // apiError may be null, and the safe calls then append the text null for code, message
            // and errors.
            val errorMessage = buildString {
                append("Failure Cod-> ").append(error?.code)
                append(" message-> ").append(error?.message)
                append(" Errors -> ").append(error?.errors)
            }
            Log.e("APIDeleteUserBookmarks", errorMessage)
            response.exception.printStackTrace()
        }
    }


}
