/*
 * Records a view of a book by the user, tagged with the app source type lowercased from its enum
 * name; success only logs, failure prints the stack trace.
 */
package app.ui.bookdetails

import android.util.Log
import app.data.Result
import app.reader.model.SourceType

internal suspend fun BookDetailsViewModel.addViewBookCoroutine(userId: String, bookId: Long) {
    when (val result = booksUseCases.addViewBook(
        userId, bookId,
        SourceType.APP.name.lowercase()
    )) {
        is Result.Success -> {
            Log.e("BookViewAdd","Success")
        }
        is Result.Failure -> {
            result.exception.printStackTrace()
        }
    }
}
