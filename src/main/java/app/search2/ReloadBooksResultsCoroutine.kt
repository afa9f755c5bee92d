/*
 * Raises the loading flag, reloads books from page 0 for the last keyword (empty when null) and
 * search mode, then lowers it.
 */
package app.search2

class ReloadBooksResultsCoroutine(private val viewModel: SearchViewModel) {
    suspend fun run() {
        viewModel.loadingState.setValue(true)

        val searchKeyword = viewModel.lastKeyword.getValue() ?: ""
        val searchMode = viewModel.getSearchMode()
        viewModel.loadBooks(searchKeyword, searchMode, 0, true,
                            false)

        viewModel.loadingState.setValue(false)
    }
}
