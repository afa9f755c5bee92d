package app.book

import app.data.BookRepository2

/**
 * Only exposes a BookRepository2; highlight handling is not defined in this class.
 */
class PageHighlightRepository(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getPageByBookId.
     */
    suspend operator fun invoke(bookId: Long, pageId: Long) =
        bookRepository.roomBookDataSource.getPageByBookId(bookId, pageId)
}
