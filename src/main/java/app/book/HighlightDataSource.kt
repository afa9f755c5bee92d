package app.book

import app.data.BookRepository2
import app.reader.model.Highlight

/**
 * Only exposes a BookRepository2; adds no data-source behaviour itself.
 */
class HighlightDataSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's addHighlight.
     */
    suspend operator fun invoke(highlight: Highlight) =
        bookRepository.roomBookDataSource.addHighlight(highlight)
}
