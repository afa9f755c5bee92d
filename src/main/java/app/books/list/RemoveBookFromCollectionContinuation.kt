package app.books.list

import androidx.lifecycle.MutableLiveData
import app.data.Result
import com.ketabonline.R

/**
 * Removes a book from a collection locally. On success it publishes the book id and the result,
 * then removes the book from the server collection; a failure shows an error.
 */
internal suspend fun BooksViewModel.removeBookFromCollectionContinuation(bookId: Long, collectionId: Int) {
    when (val result = bookUseCases.removeBookFromCollection(bookId, collectionId)) {
        is Result.Success -> {
            this.bookId.value = bookId
            (collectionUpdate as MutableLiveData<Any?>).value = result.content
            removeBookFromServerCollection(bookId, collectionId)
        }
        is Result.Failure -> {
            showError(R.string.task_failed)
            result.exception.printStackTrace()
        }
    }
}
