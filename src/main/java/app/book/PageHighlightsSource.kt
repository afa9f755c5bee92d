package app.book

import app.data.BookRepository2

/**
 * The getPageHighlights use case of the book screens, over the book repository's Room data source.
 */
class PageHighlightsSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getPageHighlights.
     */
    suspend operator fun invoke(id: Long) =
        bookRepository.roomBookDataSource.getPageHighlights(id)
}
