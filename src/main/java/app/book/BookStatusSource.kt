package app.book

import app.data.BookRepository2

/**
 * The getBookStatus use case of the book screens, over the book repository's Room data source.
 */
class BookStatusSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookStatus.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getBookStatus(bookId)
}
