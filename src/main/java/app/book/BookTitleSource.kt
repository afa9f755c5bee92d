package app.book

import app.data.BookRepository2

/**
 * The getBookTitle use case of the book screens, over the book repository's Room data source.
 */
class BookTitleSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookTitle.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getBookTitle(bookId)
}
