package app.book

import app.data.BookRepository2

/**
 * The deleteBookPage use case of the book screens, over the book repository's Room data source.
 */
class BookPageDeleteSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's deleteBookPage.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.deleteBookPage(bookId)
}
