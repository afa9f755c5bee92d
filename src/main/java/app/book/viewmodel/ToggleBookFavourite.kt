/*
 * Flips a book's favourite status locally, then refreshes the book status and publishes the new
 * value to isSearching. When the device is connected and a session token exists, it calls
 * addFavoriteBook or unFavoriteBook in a new coroutine. If the local toggle fails, it prints the
 * error and shows the task-failed message.
 */
package app.book.viewmodel

import app.util.NetworkUtil
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.reader.model.Book
import com.ketabonline.R
import kotlinx.coroutines.launch

suspend fun BookViewModel.toggleBookFavourite(book: Book) {
    val result = bookInteractions.toggleBookStatusFavourite(book)
    if (result is Result.Success) {
        viewModelScope.launch { getBookStatus() }
        isSearching.value = result.content.favourite
        val favourite = result.content.favourite
        if (NetworkUtil.isConnected()) {
            if (applicationPreferences.Session().isLoggedIn) {
                // The session token is what gets passed on as the userId argument.
                applicationPreferences.Session().token?.let { userId ->
                    //add book to favorites
                    if (favourite) {
                        viewModelScope.launch { addFavoriteBook(userId, book) }
                    } else {
                        viewModelScope.launch { unFavoriteBook(userId, book) }
                    }

                }
            }
        }
    } else if (result is Result.Failure) {
        result.exception.printStackTrace()
        showErrorMessage(R.string.task_failed)
    }
}
