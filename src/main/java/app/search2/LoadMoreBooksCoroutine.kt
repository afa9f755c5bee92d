package app.search2

class LoadMoreBooksCoroutine(private val viewModel: SearchViewModel, private val page: Int) {
    suspend fun run() {
        viewModel.loadingState.l(true)

        val query = viewModel.lastKeyword.d() ?: ""
        val searchMode = viewModel.searchMode
        // Loads the given page with the flags false then true, whereas a reload passes page 0 with
        // them swapped.
        viewModel.loadBooks(query, searchMode, page, false,
                            true)

        viewModel.loadingState.l(false)
    }
}
