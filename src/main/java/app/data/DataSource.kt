/*
 * Declares suspending storage calls for saved search keywords, each tied to a KeywordType and, for
 * deletes and lookups, to a user-library flag.
 */
package app.data

import app.reader.model.KeywordType
import app.reader.model.SearchKeyword

interface DataSource {
    suspend fun saveSearchKeyword(keyword: SearchKeyword): Result<KeywordType>
    suspend fun editSearchKeyword(keyword: SearchKeyword, newKeyword: SearchKeyword): Result<String>
    suspend fun deleteSearchKeyword(keyword: SearchKeyword, isUserLibrary: Boolean): Result<String>
    /**
     * Callers must handle a null result.
     */
    suspend fun getSearchKeywordFiltered(keyword: String, keywordType: KeywordType, isUserLibrary: Boolean): SearchKeyword?
    suspend fun getAllSearchKeyword(type: KeywordType, isUserLibrary: Boolean): List<SearchKeyword>

}
