/*
 * Fetches a book's note and writes it into selectedPart on success; failures are only printed.
 */
package app.book.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.Result

internal suspend fun BookViewModel.getNote(bookId: Long) {
    when (val result = bookInteractions.getNote(bookId)) {
        is Result.Success -> (selectedPart as MutableLiveData<Any?>).value = result.content
        is Result.Failure -> result.exception.printStackTrace()
    }
}
