/*
 * Room DAO for saved search keywords. It inserts and deletes rows, finds rows containing a
 * fragment for suggestions, and looks up one exact row by keyword, type and count. Every call
 * suspends, so it must run inside a coroutine.
 */
package app.cache.search

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SearchKeywordDao{

    /**
     * Uses the default ABORT conflict strategy, and keyword is the primary key, so inserting an
     * already stored keyword throws instead of replacing it.
     */
    @Insert
    suspend fun insertKeyword(searchKeyword: SearchKeywordEntity)

    /**
     * The input is wrapped in % wildcards, so "cat" matches "concatenate"; SQLite LIKE ignores
     * ASCII case, and limit caps the rows returned.
     */
    @Query("Select * from searchKeywordEntity where keyword Like '%' || :keyword || '%' limit :limit ")
    suspend fun getKeywords(keyword: String, limit: Int): List<SearchKeywordEntity>

    /**
     * Room deletes by primary key, so only the keyword field of the passed entity decides which
     * row goes.
     */
    @Delete
    suspend fun deleteKeyword(searchKeywordEntity: SearchKeywordEntity)

    /**
     * Returns null unless one row matches the keyword, type and count together.
     */
    @Query("SELECT * FROM searchKeywordEntity WHERE keyword == :keyword AND keywordType == :filter AND booksCount == :booksCount")
    suspend fun findKeyword(keyword: String, filter: String, booksCount: Int): SearchKeywordEntity?

}
