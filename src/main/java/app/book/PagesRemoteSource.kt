package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2; declares no page requests of its own.
 */
class PagesRemoteSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's searchInBookPages.
     */
    suspend operator fun invoke(query: String, bookId: Long, inSameSeries: Boolean) =
        bookRepository.roomBookDataSource.searchInBookPages(query, bookId, inSameSeries)
}
