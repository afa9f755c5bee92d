/*
 * Favorites every selected book in one call and reports the outcome as a message. isEmpty is
 * cleared whatever the result.
 */
package app.books.list

import app.data.Result
import com.ketabonline.R

internal suspend fun BooksViewModel.favoriteCheckedBooksContinuation() {
    val favoriteCheckedBooksIds =
        selectedBooks.map {  it.id }
    when (bookUseCases.favoriteAllBooks(favoriteCheckedBooksIds)) {
        is Result.Success -> {
            showMessage(R.string.book_added_to_favourite_successfully)
        }
        is Result.Failure -> {
            showMessage(R.string.task_failed)
        }
    }
    isEmpty.value = false
}
