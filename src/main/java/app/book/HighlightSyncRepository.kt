/*
 * Lets callers hand a whole list of Highlight objects to roomBookDataSource in one invoke call,
 * whose return type is inferred from that call.
 */
package app.book

import app.data.BookRepository2
import app.reader.model.Highlight

class HighlightSyncRepository(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's updateAllBooksTextHighlight.
     */
    suspend operator fun invoke(highlights: List<Highlight>) =
        bookRepository.roomBookDataSource.updateAllBooksTextHighlight(highlights)
}
