/*
 * Adds a book to favourites through bookInteractions and reports the outcome with a success or
 * failure string resource.
 */
package app.book.viewmodel

import app.data.Result
import app.reader.model.Book
import com.ketabonline.R

suspend fun BookViewModel.addFavoriteBook(bookId: String, book: Book) {
    val response = bookInteractions.addFavoriteBook(bookId, book.id)
    when (response) {
        is Result.Success -> {
            showSuccess(R.string.book_added_to_favourite_successfully)
        }
        is Result.Failure -> {
            showError(R.string.task_failed)
            // On failure, the exception's stack trace is also printed.
            response.exception.printStackTrace()
        }
    }
}
