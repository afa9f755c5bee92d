/*
 * Wraps each CharSequence it receives in a normal-view SearchResult that points at the given
 * author as AUTHOR content, then passes it to the downstream collector.
 */
package app.search2

import app.author.Author
import app.search2.ContentType.AUTHOR
import app.search2.ViewType.TYPE_NORMAL
import kotlinx.coroutines.flow.FlowCollector

class AuthorMapCollector(
    private val downstream: FlowCollector<SearchResult>, private val author: Author
) : FlowCollector<CharSequence> {
    override suspend fun emit(value: CharSequence) {
        downstream.emit(
            SearchResult(title = value, viewType = TYPE_NORMAL,
            contentId = author.id, contentType = AUTHOR))
    }
}
