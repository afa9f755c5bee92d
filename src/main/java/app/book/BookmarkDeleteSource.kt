package app.book

import app.data.BookRepository2

/**
 * The deleteUserBookmarks use case of the book screens, over the book repository's Room data source.
 */
class BookmarkDeleteSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's deleteUserBookmarks.
     */
    suspend operator fun invoke(token: String, bookId: Long, pageId: Long) =
        bookRepository.roomBookDataSource.deleteUserBookmarks(token, bookId, pageId)
}
