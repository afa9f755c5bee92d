/*
 * Forwards one SearchKeyword to saveSearchKeyword on the holder's data source and returns that
 * call's result.
 */
package app.search3

import app.data.DataSourceHolder
import app.reader.model.SearchKeyword

class SearchRepositoryGuard(val searchRepository: DataSourceHolder) {
    suspend operator fun invoke(keyword: SearchKeyword) = searchRepository.dataSource.saveSearchKeyword(keyword)
}
