/*
 * Forwards loadBookDetails for one book id to roomDataSource and returns its Result<BookStatus> as
 * is.
 */
package app.book

import app.data.BookRepository2
import app.data.Result
import app.reader.model.BookStatus

class BookRepositoryHolderN(val bookRepository: BookRepository2) {

    suspend fun loadBookDetails(bookId: Long): Result<BookStatus> =
        bookRepository.roomDataSource.loadBookDetails(bookId)
}
