/*
 * Adds a book to the user's favourites through the use case and shows a success or failure
 * message, printing the exception's stack trace on failure.
 */
package app.ui.bookdetails

import app.data.Result
import app.reader.model.Book
import com.ketabonline.R

internal suspend fun BookDetailsViewModel.addBookFavoriteCoroutine(userId: String, book: Book) {
    val result = booksUseCases.addFavoriteBook(userId, book.id)

    when (result) {
        is Result.Success -> {
            showSuccess(R.string.book_added_to_favourite_successfully)
        }
        is Result.Failure -> {
            showError(R.string.task_failed)
            result.exception.printStackTrace()
        }
    }
}
