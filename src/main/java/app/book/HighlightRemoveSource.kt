package app.book

import app.data.BookRepository2

/**
 * The removeHighlight use case of the book screens, over the book repository's Room data source.
 */
class HighlightRemoveSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's removeHighlight.
     */
    suspend operator fun invoke(id: Long) =
        bookRepository.roomBookDataSource.removeHighlight(id)
}
