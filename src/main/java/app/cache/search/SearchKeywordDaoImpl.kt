/*
 * Stores search keywords together with their filter, type, local flag, result count and creation
 * date. The insert adapter turns the filter into JSON with Gson, and read() turns it back through
 * converters.jsonToFilterItems, so both must agree on the JSON shape. Lookups are either a
 * substring match on the keyword or an exact match on three columns. Deletion is keyed by keyword,
 * keywordType and isLocalSearch.
 */
package app.cache.search

import androidx.room.RoomDatabase
import app.book.dao.bindAll
import app.book.dao.converters
import app.book.dao.date
import app.book.dao.deletionOrUpdate
import app.book.dao.inTransaction
import app.book.dao.insertion
import app.book.dao.int
import app.book.dao.query
import app.book.dao.str
import com.google.gson.Gson

/** SearchKeywordDao over the schema's SearchKeywordEntity table (in the shape of the generated DAOs). */
class SearchKeywordDaoImpl(private val database: RoomDatabase) : SearchKeywordDao {
    /**
     * With OR ABORT, a row that clashes with an existing key makes the insert fail instead of
     * replacing the old row.
     */
    private val keywordInsertionAdapter = insertion<SearchKeywordEntity>(database,
        "INSERT OR ABORT INTO `SearchKeywordEntity` (`keyword`,`filter`,`keywordType`,`isLocalSearch`,`booksCount`,`createDate`) VALUES (?,?,?,?,?,?)"
    ) { s, k -> s.bindAll(k.keyword, Gson().toJson(k.filter), k.keywordType, k.isLocalSearch, k.booksCount, k.createDate) }

    private val keywordDeletionAdapter = deletionOrUpdate<SearchKeywordEntity>(database,
        "DELETE FROM `SearchKeywordEntity` WHERE `keyword` = ? AND `keywordType` = ? AND `isLocalSearch` = ?"
    ) { s, k -> s.bindAll(k.keyword, k.keywordType, k.isLocalSearch) }

    /**
     * If keyword, keywordType, booksCount or createDate is NULL, the !! operator throws.
     * isLocalSearch is stored as an integer, and any non-zero value reads back as true.
     */
    private fun read(c: android.database.Cursor) = SearchKeywordEntity(
        c.str("keyword")!!, converters.jsonToFilterItems(c.str("filter")), c.str("keywordType")!!,
        c.int("isLocalSearch") != 0, c.int("booksCount")!!, c.date("createDate")!!
    )

    override suspend fun insertKeyword(searchKeyword: SearchKeywordEntity) {
        database.inTransaction { keywordInsertionAdapter.insert(searchKeyword) }
    }

    /**
     * The keyword is wrapped in % wildcards, so a % or _ inside the keyword also acts as a
     * wildcard. LIMIT caps the number of rows returned.
     */
    override suspend fun getKeywords(keyword: String, limit: Int): List<SearchKeywordEntity> =
        database.query("SELECT * FROM SearchKeywordEntity WHERE keyword LIKE '%' || ? || '%' LIMIT ?", keyword, limit, read = ::read)

    override suspend fun deleteKeyword(searchKeywordEntity: SearchKeywordEntity) {
        database.inTransaction { keywordDeletionAdapter.handle(searchKeywordEntity) }
    }

    /**
     * The filter argument is compared with the keywordType column. All three values must match
     * exactly, and only the first matching row is returned.
     */
    override suspend fun findKeyword(keyword: String, filter: String, booksCount: Int): SearchKeywordEntity? =
        database.query("SELECT * FROM SearchKeywordEntity WHERE keyword == ? AND keywordType == ? AND booksCount == ?",
            keyword, filter, booksCount, read = ::read).firstOrNull()
}
