package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getBookPages): holds the book repository.
 */
class BookPagesSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookFlow.
     */
    operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getBookFlow(bookId)
}
