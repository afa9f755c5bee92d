package app.search2

import app.reader.model.SearchKeyword

/**
 * The lookup's text, type and local-search flag come only from the given keyword, not from
 * view-model state.
 */
class LoadSearchKeywordCoroutine(
        private val viewModel: SearchViewModel, private val keyword: SearchKeyword
) {
    suspend fun run() {
        val result = viewModel.savedCategory
        // The lookup result is not used; the given keyword is published as is
        viewModel.searchInteractions.getSearchKeywordFiltered.search(keyword.text, keyword.keywordType, keyword.isLocalSearch)
        result.setValue(keyword)
    }
}
