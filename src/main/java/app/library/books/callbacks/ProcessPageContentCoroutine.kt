/*
 * Parses HTML page content through an HtmlContainer that uses an HtmlParserImpl. Each piece of
 * text the flow emits is passed to the callback along with the same positions list, and the
 * function suspends until the flow completes.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.library.books.callbacks

import app.reader.model.HtmlContainer
import app.ui.util.HtmlParserImpl
import kotlinx.coroutines.flow.FlowCollector

suspend fun processPageContent(
    content: String,
    positions: java.util.ArrayList<Int>,
    callback: (CharSequence, java.util.ArrayList<Int>) -> Unit
) {
    HtmlContainer(content)
        .apply {
            setHtmlParser(HtmlParserImpl())
        }.parse(positions).collect(object : FlowCollector<CharSequence> {
            override suspend fun emit(any: CharSequence) {
                callback(any, positions)
            }
        })
}
