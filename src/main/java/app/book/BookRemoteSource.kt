package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2 read-only; declares no remote calls of its own.
 */
class BookRemoteSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's updateBookDetails.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.updateBookDetails(bookId)
}
