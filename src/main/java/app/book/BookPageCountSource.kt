package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2; computes no page counts itself.
 */
class BookPageCountSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getBookDownloadLinks.
     */
    suspend operator fun invoke(ids: LongArray) =
        bookRepository.roomBookDataSource.getBookDownloadLinks(ids)
}
