package app.book

import app.data.BookRepository2

/**
 * The addBookmarks use case of the book screens, over the book repository's Room data source.
 */
class BookmarksAddSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's addBookmarks.
     */
    suspend operator fun invoke(authorization: String, pageId: Long, id: Long, comment: String) =
        bookRepository.roomBookDataSource.addBookmarks(authorization, pageId, id, comment)
}
