/*
 * Room access to pages: it records downloaded pages, lists a book's pages, looks up a part name,
 * and runs full-text searches that join pages to pages_fts by rowid, scoped to all books, to other
 * books, or to one book's other part or same part.
 */
package app.data.entity.page

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.reader.model.PageData

@Dao
interface PageDao {
    /* ---------- INSERT ---------- */

    @Query(
        """
        INSERT INTO downloadedPages (bookId, pageId)
        VALUES (:bookId, :pageId)
        """
    )
    suspend fun insertPage(bookId: Long, pageId: Long): Long?

    /* ---------- READ ---------- */

    @Transaction
    @Query(
        """
        SELECT * FROM pages
        WHERE bookId = :bookId
        """
    )
    /**
     * There is no ORDER BY, so page order is up to SQLite.
     */
    suspend fun getPagesByBook(bookId: Long): List<PageData>

    @Query(
        """
        SELECT name FROM parts
        WHERE id = :id
    """,
    )
    suspend fun getPartNameById(id: Int): String

    @Transaction
    @Query("""
        SELECT *
        FROM pages
        JOIN pages_fts
            ON pages.rowid = pages_fts.rowid
        WHERE pages_fts MATCH :keyword
        LIMIT 50
        """
    )
    /**
     * The keyword is parsed as FTS MATCH syntax, and at most 50 rows return, each loading its book
     * and part.
     */
    suspend fun searchPages(keyword: String): List<PageAndBook>

    @Transaction
    @Query("""
        SELECT COUNT(*)
        FROM pages
        JOIN pages_fts
          ON pages.rowid = pages_fts.rowid
        WHERE pages_fts MATCH :keyword
          AND pages.bookId != :bookId
    """)
    /**
     * Counts matches in every book except bookId, without a limit.
     */
    suspend fun countMatchingPages(
        keyword: String,
        bookId: Long,
    ): Long

    @Transaction
    @Query(
        """
            SELECT p.* 
            FROM pages AS p
            JOIN pages_fts 
            ON p.rowid = pages_fts.rowid
            WHERE pages_fts MATCH :keyword
            AND p.bookId = :bookId 
            AND p.partId != :partId
            """
    )
    /**
     * Matches within bookId but outside partId, and each result loads its part.
     */
    suspend fun searchPageWithParts(
        keyword: String,
        bookId: Long,
        partId: Int
    ): List<PageWithPart>

    @Transaction
    @Query(
        """
            SELECT p.* 
            FROM pages AS p
            JOIN pages_fts 
            ON p.rowid = pages_fts.rowid
            WHERE pages_fts MATCH :keyword
            AND p.bookId = :bookId 
            AND p.partId == :partId
            """
    )
    /**
     * Same filter but keeping only partId, since SQLite treats == like =.
     */
    suspend fun searchPageWithPartsInRange(
        keyword: String,
        bookId: Long,
        partId: Int
    ): List<PageWithPart>
}
