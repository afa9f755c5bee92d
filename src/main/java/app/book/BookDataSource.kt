package app.book

import app.data.BookRepository2

/**
 * Holds a BookRepository2 as a val; defines no data access of its own.
 */
class BookDataSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookDetails.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getBookDetails(bookId)
}
