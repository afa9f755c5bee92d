package app.book

import app.data.BookRepository2

/**
 * The getAllLocalHighlights use case of the book screens, over the book repository's Room data source.
 */
class LocalHighlightsSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getAllLocalHighlights.
     */
    suspend operator fun invoke() =
        bookRepository.roomBookDataSource.getAllLocalHighlights()
}
