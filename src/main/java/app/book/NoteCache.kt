package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2; holds no cached data of its own.
 */
class NoteCache(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookHighlights.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getBookHighlights(bookId)
}
