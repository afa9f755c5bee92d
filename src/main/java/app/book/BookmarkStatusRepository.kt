package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2 read-only; declares no status logic itself.
 */
class BookmarkStatusRepository(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's isPageBookmarked.
     */
    suspend operator fun invoke(id: Long) =
        bookRepository.roomBookDataSource.isPageBookmarked(id)
}
