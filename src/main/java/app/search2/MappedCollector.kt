/*
 * Turns a flow of text into search results: each emitted text becomes a normal row tagged as a
 * book, carrying the given book's id narrowed to Int.
 */
package app.search2

import app.reader.model.Book
import kotlinx.coroutines.flow.FlowCollector

class MappedCollector(
    private val downstream: FlowCollector<SearchResult>,
    private val book: Book
): FlowCollector<CharSequence> {
    override suspend fun emit(value: CharSequence) {
        downstream.emit(SearchResult(
            title = value,
            viewType = ViewType.TYPE_NORMAL,
            contentId = book.id.toInt(),
            contentType = ContentType.BOOK
        ))
    }

}
