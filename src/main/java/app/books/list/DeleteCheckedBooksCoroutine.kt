/*
 * Deletes the stored content of every selected book through the room data source. On success it
 * publishes the returned content to updatedIds; on failure it shows an error message. It then sets
 * isEmpty to false.
 */
package app.books.list

import androidx.lifecycle.MutableLiveData
import app.data.Result
import com.ketabonline.R

suspend fun BooksViewModel.deleteCheckedBooks() {
    val checked = selectedBooks.map { it.id }
    when (val result = bookUseCases.let {
        it.deleteAllBooks.bookRepository.roomBookDataSource.deleteBooksContent(checked)
    }) {
        is Result.Success -> {
            (updatedIds as MutableLiveData<Any?>).value = result.content
        }
        is Result.Failure -> {
            showError(R.string.task_failed)
            result.exception.printStackTrace()
        }
    }
    isEmpty.value = false
}
