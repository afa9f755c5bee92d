package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2; stores no shelf data of its own.
 */
class ShelfCache(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookNotes.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getBookNotes(bookId)
}
