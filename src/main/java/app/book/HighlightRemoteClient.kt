/*
 * Wraps a single call as an invoke operator, so an instance can be called like a function with a
 * token string and a Highlight.
 */
package app.book

import app.data.BookRepository2
import app.reader.model.Highlight

class HighlightRemoteClient(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's addBooksTextHighlight.
     */
    suspend operator fun invoke(token: String, highlight: Highlight) =
        bookRepository.roomBookDataSource.addBooksTextHighlight(token, highlight)
}
