package app.book

import app.data.BookRepository2

/**
 * The getAllBooksTextHighlight use case of the book screens, over the book repository's Room data source.
 */
class BookRepository(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getAllBooksTextHighlight.
     */
    suspend operator fun invoke(token: String, bookId: Long) =
        bookRepository.roomBookDataSource.getAllBooksTextHighlight(token, bookId)
}
