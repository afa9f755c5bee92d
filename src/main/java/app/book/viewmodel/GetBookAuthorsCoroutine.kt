/*
 * Loads a book's authors on the IO dispatcher and assigns the result to bookAuthors.
 */
package app.book.viewmodel

import app.data.Result
import com.ketabonline.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookViewModel.getBookAuthorsCoroutine(bookId: Long) {
    bookAuthors.value = withContext(Dispatchers.IO) {
        when (val result = bookInteractions.getBookAuthors(bookId)) {
            is Result.Success -> result.content
            is Result.Failure -> {
                showToast(R.string.task_failed)
                result.exception.printStackTrace()
                null
            }
        }
    }
}
