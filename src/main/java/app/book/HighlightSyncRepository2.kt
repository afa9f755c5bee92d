package app.book

import app.data.BookRepository2

/**
 * Carries a BookRepository2.
 */
class HighlightSyncRepository2(val bookRepository: BookRepository2) {

    /** Forwards to the Room data source's updateHighlightsUniversalId (the server's id of a highlight). */
    suspend operator fun invoke(id: Long, universalId: Long) =
        bookRepository.roomBookDataSource.updateHighlightsUniversalId(id, universalId)
}
