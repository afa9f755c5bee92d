package app.book

import app.data.BookRepository2
import app.data.Result

/**
 * Holds a BookRepository2 read-only and declares no search requests itself.
 */
class BookSearchRemoteSource(val bookRepository: BookRepository2) {

    /** The keywords searched for in one book, newest first. */
    suspend fun getSearchKeywords(bookId: Long): Result<List<String>> =
        bookRepository.roomBookDataSource.getRecentBookSearchKeywords(bookId)
}
