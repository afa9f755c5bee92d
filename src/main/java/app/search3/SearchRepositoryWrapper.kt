/*
 * Passes the old SearchKeyword and then its replacement to editSearchKeyword. Both have the same
 * type, so the argument order matters.
 */
package app.search3

import app.data.DataSourceHolder
import app.reader.model.SearchKeyword

class SearchRepositoryWrapper(val searchRepository: DataSourceHolder) {
    suspend operator fun invoke(keyword: SearchKeyword, newKeyword: SearchKeyword) =
        searchRepository.dataSource.editSearchKeyword(keyword, newKeyword)
}
