package app.book

import app.data.BookRepository2

/**
 * The updateHighlightSimilarityIndex use case of the book screens, over the book repository's Room data source.
 */
class HighlightSimilarityIndexSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's updateHighlightSimilarityIndex.
     */
    suspend operator fun invoke(highlightId: Long, similarityIndex: Int) =
        bookRepository.roomBookDataSource.updateHighlightSimilarityIndex(highlightId, similarityIndex)
}
