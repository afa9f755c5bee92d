package app.book

import app.data.BookRepository2

/**
 * The getSimilarBooks use case of the book screens, over the book repository's Room data source.
 */
class SimilarBooksSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getSimilarBooks.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getSimilarBooks(bookId)
}
