/*
 * Runs getSearchKeywordFiltered with the text, keyword type and isLocalSearch flag in that order.
 * It returns the nullable SearchKeyword as it is, so callers must handle null.
 */
package app.search3

import app.data.DataSourceHolder
import app.reader.model.KeywordType
import app.reader.model.SearchKeyword

class SearchRepositoryQueryRunner(val searchRepository: DataSourceHolder) {
    suspend fun search(
        text: String,
        keywordType: KeywordType,
        isLocalSearch: Boolean
    ): SearchKeyword? {
        return searchRepository.dataSource.getSearchKeywordFiltered(text, keywordType, isLocalSearch)
    }
}
