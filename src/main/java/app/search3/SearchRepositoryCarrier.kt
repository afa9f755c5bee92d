/*
 * Returns getAllSearchKeyword's result for a KeywordType and the isUserLibrary flag, passing both
 * through unchanged to the holder's data source.
 */
package app.search3

import app.data.DataSourceHolder
import app.reader.model.KeywordType

class SearchRepositoryCarrier(val searchRepository: DataSourceHolder) {
    suspend operator fun invoke(type: KeywordType, isUserLibrary: Boolean) =
        searchRepository.dataSource.getAllSearchKeyword(type, isUserLibrary)
}
