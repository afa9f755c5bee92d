/*
 * Gathers five search-keyword repository objects and a SearchPages instance into one value that
 * callers receive once and read by property.
 */
package app.interactions

import app.page.SearchPages
import app.search3.SearchRepositoryCarrier
import app.search3.SearchRepositoryGuard
import app.search3.SearchRepositoryHolder
import app.search3.SearchRepositoryQueryRunner
import app.search3.SearchRepositoryWrapper

/**
 * No property is nullable, so building it requires all six dependencies.
 */
data class SearchInteractions(
    val saveSearchKeyword: SearchRepositoryGuard,
    val editSearchKeyword: SearchRepositoryWrapper,
    val getSearchKeywordFiltered: SearchRepositoryQueryRunner,
    val getAllSearchKeyword: SearchRepositoryCarrier,
    val deleteSearchKeyword: SearchRepositoryHolder,
    val searchPages: SearchPages,
)
