package app.book

import app.data.BookRepository2

/**
 * The getBookAuthors use case of the book screens, over the book repository's Room data source.
 */
class BookAuthorsSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookAuthors.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getBookAuthors(bookId)
}
