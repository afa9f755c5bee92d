package app.book

import app.data.BookRepository2

/**
 * The getBookmarkedPages use case of the book screens, over the book repository's Room data source.
 */
class BookmarkedPagesSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookmarkedPages.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getBookmarkedPages(bookId)
}
