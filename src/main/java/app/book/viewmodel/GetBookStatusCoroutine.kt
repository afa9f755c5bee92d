/*
 * Loads the current book's status on the IO dispatcher and stores it in statusLiveData, returning
 * at once when no book id is set.
 */
package app.book.viewmodel

import app.data.Result
import app.reader.model.BookStatus
import com.ketabonline.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookViewModel.getBookStatus() {
    val bookId = currentBookId.value ?: return
    statusLiveData.value = withContext(Dispatchers.IO) {
        when (val result = bookInteractions.getBookStatus(bookId)) {
            is Result.Success -> result.content
            is Result.Failure -> {
                // On failure it shows an error and stores a default BookStatus for the same id.
                showError(R.string.task_failed)
                result.exception.printStackTrace()
                BookStatus(bookId)
            }
        }
    }
}
