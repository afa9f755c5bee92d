/*
 * Keeps search keywords in the local store through SearchKeywordDao and converts rows to and from
 * SearchKeyword. Rows are told apart by the keyword type's enum name and by the isLocalSearch
 * flag, which reads and deletes compare against the caller's scope. Editing is a delete followed
 * by an insert, and saving a recent keyword may trim that scope's list. Writes turn exceptions
 * into Result.Failure, while the two read methods let exceptions propagate to the caller.
 */
package app.data.datasource

import android.util.Log
import app.cache.search.SearchKeywordDao
import app.cache.search.SearchKeywordEntity
import app.data.DataSource
import app.data.Result
import app.reader.model.KeywordType
import app.reader.model.SearchKeyword

class SearchDataSource(private val searchDAO: SearchKeywordDao): DataSource {
    /**
     * Limit on RECENT_KEYWORD rows per isLocalSearch scope; a save that brings the count to 11
     * removes one row, leaving 10.
     */
    private val maxRecentKeywords = 10

    override suspend fun saveSearchKeyword(keyword: SearchKeyword): Result<KeywordType> {
        return try {
            val keywordType = keyword.keywordType
            val keywordEntity = SearchKeywordEntity(
                keyword = keyword.text,
                filter = keyword.filter,
                keywordType = keyword.keywordType.name,
                isLocalSearch = keyword.isLocalSearch,
                booksCount = keyword.booksCount,
                createDate = keyword.createDate
            )
            searchDAO.insertKeyword(keywordEntity)

            // Recent keywords are capped; drop the surplus entry once the limit is exceeded.
            if (keywordType == KeywordType.RECENT_KEYWORD) {
                // The type and scope filtering happens in memory over every row getKeywords
                // returns for these arguments.
                val keywordList = searchDAO.getKeywords("", -1).filter {
                    it.keywordType == KeywordType.RECENT_KEYWORD.name && it.isLocalSearch == keyword.isLocalSearch
                }
                if (keywordList.size > maxRecentKeywords) {
                    // Only one entry is removed per save, so the count drops back to the cap only
                    // if it was exactly at the limit before; which entry goes depends on the order
                    // getKeywords returns.
                    // (the oldest by its date: the rows come in insertion order, the last is the one just saved)
                    searchDAO.deleteKeyword(keywordList.minBy { it.createDate })
                }
            }
            Result.Success(keywordType)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the requested keyword type is still returned as content, next to the
            // exception.
            Result.Failure(apiError = null, exception = e, content = keyword.keywordType)
        }
    }

    override suspend fun editSearchKeyword(
        keyword: SearchKeyword,
        newKeyword: SearchKeyword
    ): Result<String> {
        return try {
            // The lookup uses text, type name and booksCount only, so here isLocalSearch does not
            // narrow the match as it does in deleteSearchKeyword.
            val entity = searchDAO.findKeyword(
                keyword.text,
                keyword.keywordType.name,
                keyword.booksCount
            )
            // With no matching row nothing is written, yet Success with the old text is still
            // returned.
            if (entity != null) {
                // The old row is removed first, so if the insert then throws, the old row is
                // already gone and Failure is returned.
                searchDAO.deleteKeyword(entity)
                searchDAO.insertKeyword(
                    SearchKeywordEntity(
                        keyword = newKeyword.text,
                        filter = newKeyword.filter,
                        keywordType = newKeyword.keywordType.name,
                        isLocalSearch = newKeyword.isLocalSearch,
                        booksCount = newKeyword.booksCount,
                        createDate = newKeyword.createDate
                    )
                )
            }
            Result.Success(keyword.text)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }

    override suspend fun deleteSearchKeyword(keyword: SearchKeyword, isUserLibrary: Boolean): Result<String> {
        return try {
            val entity = searchDAO.findKeyword(
                keyword.text,
                keyword.keywordType.name,
                keyword.booksCount
            )?.takeIf { it.isLocalSearch == isUserLibrary }
            if (entity != null) {
                searchDAO.deleteKeyword(entity)
            }
            Result.Success(keyword.text)
        } catch (e: Exception) {
            Result.Failure(exception = e)
        }
    }

    override suspend fun getAllSearchKeyword(type: KeywordType, isUserLibrary: Boolean): List<SearchKeyword> {
        Log.d("search", "getAllSearchKeyword-> isUserLibrary: $isUserLibrary")
        // isLocalSearch is filled from the parameter below, which equals the row's value because
        // of this filter.
        val list = searchDAO.getKeywords("", -1).filter { it.keywordType == type.name && it.isLocalSearch == isUserLibrary }
        return list.map { keyword ->
            SearchKeyword(
                text = keyword.keyword,
                filter = keyword.filter,
                keywordType = KeywordType.valueOf(keyword.keywordType),
                isLocalSearch = isUserLibrary,
                booksCount = keyword.booksCount,
                createDate = keyword.createDate
            )
        }
    }

    override suspend fun getSearchKeywordFiltered(
        keyword: String,
        keywordType: KeywordType,
        isUserLibrary: Boolean
    ): SearchKeyword? {
        Log.d("search", "getSearchKeywordFiltered-> isUserLibrary: $isUserLibrary")
        val keywordEntity =
            searchDAO.getKeywords(keyword, -1).firstOrNull {
                it.keyword == keyword && it.keywordType == keywordType.name && it.isLocalSearch == isUserLibrary
            } ?: return null

        return SearchKeyword(
            text = keywordEntity.keyword,
            filter = keywordEntity.filter,
            keywordType = KeywordType.valueOf(keywordEntity.keywordType),
            isLocalSearch = keywordEntity.isLocalSearch,
            booksCount = keywordEntity.booksCount,
            createDate = keywordEntity.createDate
        )
    }
}
