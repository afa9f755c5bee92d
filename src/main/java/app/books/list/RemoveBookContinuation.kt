package app.books.list

import androidx.lifecycle.MutableLiveData
import app.data.Result
import com.ketabonline.R

internal suspend fun BooksViewModel.removeBookContinuation(bookId: Long) {
    // the book's files go too, or the restoration of downloaded books brings the book back at the next start
    (bookUseCases.deleteAllBooks.bookRepository.bookStorageDataSource as? app.book.storage.StorageDataSource)?.getBooksDirectory()
        ?.let { dir -> listOf("$bookId.zip", "$bookId.data.json").forEach { java.io.File(dir, it).delete() } }
    // A single id goes through removeBooks; its success content is published on updatedIds.
    when (val result = bookUseCases.deleteAllBooks.bookRepository.roomBookDataSource.deleteBooksContent(listOf(bookId))) {
        is Result.Success -> (updatedIds as MutableLiveData<Any?>).value = result.content
        is Result.Failure -> {
            showError(R.string.task_failed)
            result.exception.printStackTrace()
        }
    }
}
