/*
 * Collects a flow by appending each emitted SearchResult to the list it was given.
 */
package app.search2

import kotlinx.coroutines.flow.FlowCollector

class ResultListCollector(private val results: ArrayList<SearchResult>): FlowCollector<SearchResult> {
    override suspend fun emit(value: SearchResult) {
        results.add(value)
    }
}
