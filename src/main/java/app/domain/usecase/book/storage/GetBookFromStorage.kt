package app.domain.usecase.book.storage

import app.data.BookRepository2
import app.data.Result
import app.reader.model.Book
import java.lang.ref.WeakReference

/**
 * A downloaded book as its JSON file holds it.
 */
class GetBookFromStorage(private val repository: BookRepository2) {
    suspend operator fun invoke(bookId: Long): Result<WeakReference<Book>> = repository.bookStorageDataSource.getBookById(bookId)
}
