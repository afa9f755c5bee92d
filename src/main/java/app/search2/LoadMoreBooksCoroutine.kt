/*
 * Raises the loading flag, loads the given page of books for the last keyword (empty when null)
 * and search mode, then lowers it.
 */
package app.search2

class LoadMoreBooksCoroutine(private val viewModel: SearchViewModel, private val page: Int) {
    suspend fun run() {
        viewModel.loadingState.setValue(true)

        val query = viewModel.lastKeyword.getValue() ?: ""
        val searchMode = viewModel.getSearchMode()
        viewModel.loadBooks(query, searchMode, page, false,
                            true)

        viewModel.loadingState.setValue(false)
    }
}
