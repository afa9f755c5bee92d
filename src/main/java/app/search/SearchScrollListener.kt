/*
 * Asks for more results whenever scrolling changes state and the adapter's row count equals the
 * given page count. Then it passes that count as the offset. An empty list never qualifies,
 * because its adapter shows one placeholder row.
 */
package app.search

import androidx.recyclerview.widget.RecyclerView
import app.reader.model.Page

class SearchScrollListener(
    private val fragment: BookSearchFragment,
    private val pages: List<Page>
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (fragment.resultsAdapter?.itemCount != pages.size) return

        val totalItemsCount = pages.size
        val bsvm = fragment.searchViewModel
        bsvm.loadMoreSearchResults(keyword = "", offset = totalItemsCount)
    }
}
