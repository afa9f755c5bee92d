/*
 * Passes a SearchKeyword and the isUserLibrary flag to deleteSearchKeyword on the data source and
 * returns its result unchanged.
 */
package app.search3

import app.data.DataSourceHolder
import app.reader.model.SearchKeyword

class SearchRepositoryHolder(val searchRepository: DataSourceHolder) {
    suspend operator fun invoke(keyword: SearchKeyword, isUserLibrary: Boolean) =
        searchRepository.dataSource.deleteSearchKeyword(keyword, isUserLibrary)
}
