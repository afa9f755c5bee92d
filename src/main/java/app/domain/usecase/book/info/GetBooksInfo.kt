package app.domain.usecase.book.info

import app.data.BookRepository2
import app.data.Result
import app.bookcheck.BookStatus

/**
 * What the database holds of each book: status and counts.
 */
class GetBooksInfo(private val repository: BookRepository2) {
    suspend operator fun invoke(bookIds: List<Long>): Result<List<BookStatus>> = repository.roomBookDataSource.checkBooks(bookIds)
}
