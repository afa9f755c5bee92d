/*
 * Loads recent search keywords, honouring the view model's offline flag, and publishes them into
 * categoryResults for observers.
 */
package app.search2

import app.reader.model.KeywordType

class RecentKeywordsCoroutine(private val viewModel: SearchViewModel) {
    suspend fun run() {
        val results = viewModel.searchInteractions.getAllSearchKeyword(
            KeywordType.RECENT_KEYWORD,
            viewModel.offlineMode
        )
        viewModel.categoryResults.value = results
    }
}
