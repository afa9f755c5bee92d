/*
 * Loads the saved keywords into searchKeywords once userId is set.
 */
package app.search

class RecentKeywordsLoader(private val viewModel: BookSearchViewModel) {
    suspend operator fun invoke() {
        viewModel.userId?.let {
            viewModel.searchKeywords.value = viewModel.loadSavedKeywords()
        }
    }
}
