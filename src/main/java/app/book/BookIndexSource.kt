package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2 read-only; declares no indexing of its own.
 */
class BookIndexSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookIndex.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getBookIndex(bookId)
}
