package app.book

import app.data.BookRepository2

/**
 * The getUserBooks use case of the book screens, over the book repository's Room data source.
 */
class UserBooksSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getUserBooks.
     */
    suspend operator fun invoke(type: Int, query: String) =
        bookRepository.roomBookDataSource.getUserBooks(type, query)
}
