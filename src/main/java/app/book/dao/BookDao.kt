/*
 * Declares the Room queries for books and the rows that hang off them: author links, file links,
 * per-book status rows, search keywords, pages and parts. Room generates the implementation, and
 * suspend methods run on its coroutine executor. getAllBooks, getFavouriteBooks and getRecentBooks
 * block, so they must be called off the main thread unless the database allows main-thread
 * queries. Each @RawQuery method runs SQL built by the caller and maps result columns to the
 * return type by name.
 */
package app.book.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import app.author.db.AuthorEntity
import app.cache.category.dao.CategoryBookCrossRef
import app.cache.category.dao.CategoryEntity
import app.cache.meta.MetaEntity
import app.cache.queries.CollectionBooks
import app.data.entity.page.PageEntity
import app.data.entity.page.PageWithPart
import app.db.BookSessionEntity

@Dao
interface BookDao {

    /**
     * Runs SQL the caller builds; each result column is matched to a BookEntity field by column
     * name, so the query has to select the book table's columns.
     */
    @RawQuery
    suspend fun selectBooksRaw(query: SupportSQLiteQuery?): List<BookEntity>

    /**
     * Blocking twin of getAllBooksAsync; it loads the whole table at once.
     */
    @Query("SELECT * FROM book")
    fun getAllBooks(): List<BookEntity>

    @Query("SELECT * FROM book")
    suspend fun getAllBooksAsync(): List<BookEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM book WHERE book_id = :bookId")
    suspend fun getBookById(bookId: Long): BookEntity?

    @Insert
    suspend fun insertBooks(books: List<BookEntity>): List<Long>

    /**
     * Rows are matched by book_id; a book with no stored row is skipped, not inserted.
     */
    @Update
    suspend fun updateBooks(books: List<BookEntity>)

    /**
     * Room writes one placeholder per list element, so ids [3, 7] become IN (?, ?); ids with no
     * row are simply absent from the result.
     */
    @Query("SELECT * FROM book WHERE book_id IN (:ids)")
    suspend fun getBooksByIds(ids: List<Long>): List<BookEntity>

    /**
     * A single value in IN acts as equality, so only titles matching exactly under SQLite's
     * case-sensitive default comparison are returned.
     */
    @Query("SELECT * FROM book WHERE book_title IN (:title)")
    suspend fun getBooksByTitle(title: String): List<BookEntity>

    /** The books in one download state (its name, e.g. READY: stored and ready to read). */
    @Query("SELECT * FROM BookEntity WHERE downloadStatus = :status")
    suspend fun getBooksByStatus(status: String): List<BookEntity>

    /**
     * Uses the default ABORT strategy, so a book_id already stored makes the call throw. Because
     * book_id is an integer primary key it is also the rowid, so the returned value is the book's
     * own id.
     */
    @Insert
    suspend fun insertBook(book: BookEntity): Long

    @Update
    suspend fun updateBook(book: BookEntity)

    /**
     * Returns how many book rows were removed; search keywords and author links of these books go
     * with them through their ON DELETE CASCADE keys.
     */
    @Query("DELETE FROM book WHERE book_id IN (:ids)")
    suspend fun deleteBooksByIds(ids: List<Long>): Int

    @RawQuery
    suspend fun selectBooks(query: SupportSQLiteQuery): List<BookEntity>

    /**
     * Blocking call; Room stores Boolean as INTEGER, so = 1 picks the books whose favourite flag
     * is true.
     */
    @Query("SELECT * FROM book WHERE is_favourite = 1")
    fun getFavouriteBooks(): List<BookEntity>

    /**
     * Room inserts the whole list inside one transaction, so one duplicate id throws and none of
     * the list is kept.
     */
    @Insert
    suspend fun insertBookList(books: List<BookEntity>): List<Long>


    @Query("SELECT * FROM book_author WHERE author_id IN (:id)")
    suspend fun getAuthorLinkById(id: Long): NoteEntity

    @Transaction
    @Query("SELECT * FROM book WHERE book_id IN (:id)")
    suspend fun getBookRecordsById(id: Long): List<PageWithPart>

    /**
     * Same query as getBookRecordsById, but keeps only the first row returned.
     */
    @Transaction
    @Query("SELECT * FROM book WHERE book_id IN (:id)")
    suspend fun getBookRecordById(id: Long): PageWithPart

    @Update
    suspend fun updateBookRecord(part: PartEntity)

    /** Stores a page row together with its part row; returns the page's row id. */
    suspend fun insertBookRecord(page: PageEntity, part: PartEntity): Long

    /**
     * Overwrites reader_count with the given total instead of adding to it; an unknown bookId
     * changes no row.
     */
    @Query("UPDATE book SET reader_count = :reads WHERE book_id = :bookId")
    suspend fun updateBookReads(bookId: Long, reads: Int)

    /**
     * Sets the book's views column.
     */
    @Query("UPDATE book SET views = :views WHERE book_id = :bookId")
    suspend fun updateBookViews(bookId: Long, views: Int)

    /**
     * Updates every part in one transaction, each matched by its primary key.
     */
    @Update
    suspend fun updateBookRecords(parts: List<PartEntity>)


    @Query("SELECT * FROM book")
    suspend fun getAllBookEntities(): List<BookEntity>

    /**
     * Loads every book together with its related rows, so cost grows with the whole table.
     */
    @Transaction
    @Query("SELECT * FROM book")
    suspend fun getAllBookDetails(): List<PageWithPart>

    @Insert
    suspend fun insertBookFileLinks(links: HighlightEntity): Long

    /**
     * Null when the id is absent; getBookDetailByIdAndVersion also requires a version match, so a
     * different version gives null too.
     */
    @Transaction
    @Query("SELECT book.* FROM book WHERE book_id = :id")
    suspend fun getBookDetailById(id: Long): PageWithPart?

    @Transaction
    @Query("SELECT book.* FROM book WHERE book_id = :bookId AND version = :version")
    suspend fun getBookDetailByIdAndVersion(bookId: Long, version: Long): PageWithPart?

    @Transaction
    @Query("SELECT book_file_links.* FROM book_file_links " +
            "INNER JOIN book ON book_file_links.book_id = book.book_id " +
            "WHERE book_file_links.book_id = :bookId")
    /**
     * The inner join keeps only links whose book_id still has a row in book.
     */
    suspend fun getFileLinksForBook(bookId: Long): List<HighlightEntity>

    @Query("SELECT * FROM book_file_links")
    suspend fun getAllFileLinks(): List<HighlightEntity>

    @Query("SELECT * FROM book_file_links WHERE book_id = :bookId")
    suspend fun getBookFileLinks(bookId: Long): List<HighlightEntity>

    @Query("SELECT * FROM book_file_links WHERE id = :id")
    suspend fun getFileLinksById(id: Long): HighlightEntity

    @Update
    suspend fun updateFileLinks(links: FileLinksEntity)

    @Insert
    suspend fun insertRequestLog(log: MetaEntity): Long

    /**
     * Both columns must match; null when no row does.
     */
    @Query("SELECT * FROM default_book_status WHERE book_id = :bookId AND path = :metaId")
    suspend fun getBookMetaPair(bookId: Long, metaId: Long): IndexEntity?

    @Query("INSERT INTO default_book_status (name) VALUES(:name)")
    suspend fun insertByName(name: String): Long

    /**
     * Returns the number of status rows changed, 0 when the book has none.
     */
    @Query("UPDATE default_book_status SET status = :name WHERE book_id IN (:bookId)")
    suspend fun updateBookStatusByName(bookId: Long, name: String): Int


    @Query("SELECT * FROM book_author WHERE book_id = :bookId")
    suspend fun getBookAuthorsForBook(bookId: Long): List<NoteEntity>

    @Query("SELECT * FROM book_author WHERE book_id = :bookId")
    suspend fun getBookAuthorLinks(bookId: Long): List<NoteEntity>


    @Query("SELECT authors.* FROM authors " +
            "INNER JOIN book_author_cross_refs ON authors.author_id = book_author_cross_refs.author_id " +
            "WHERE book_author_cross_refs.book_id = :bookId")
    /**
     * Walks the cross-ref table from book to authors; each author appears once per link, and the
     * composite key keeps a pair from being stored twice.
     */
    suspend fun getAuthorsOfBook(bookId: Long): List<AuthorEntity>

    /**
     * Null for an unknown id; a book with no links yields an empty authors list.
     */
    @Transaction
    @Query("SELECT book.* FROM book WHERE book_id = :id")
    suspend fun getBookAuthorsById(id: Long): BookAuthors?


    @Transaction
    @Query("SELECT book.book_id FROM book " +
            "INNER JOIN book_author_cross_refs ON book.book_id = book_author_cross_refs.book_id " +
            "WHERE book_author_cross_refs.author_id = :authorId")
    suspend fun getBookIdsByAuthor(authorId: Long): List<Long>

    /**
     * Raw queries returning BookAuthors must select the book columns; Room then loads the authors
     * through the junction in a second query.
     */
    @RawQuery
    suspend fun selectBookAuthorRows(query: SupportSQLiteQuery): List<BookAuthors>

    @RawQuery
    suspend fun selectBookAuthorPairs(query: SupportSQLiteQuery): List<BookAuthors>


    /**
     * Null when no row has this short name; the first row if several do.
     */
    @Query("SELECT * FROM book_author WHERE author_short_name = :name")
    suspend fun getBookAuthorByName(name: String): NoteEntity?

    @Query("SELECT * FROM book_author")
    suspend fun getAllBookAuthors(): List<NoteEntity>

    @Delete
    suspend fun deleteBookAuthor(author: NoteEntity)

    @Insert
    suspend fun insertBookAuthor(author: NoteEntity): Long

    @Update
    suspend fun updateBookAuthor(author: NoteEntity)

    @Insert
    suspend fun insertBookAuthors(authors: List<NoteEntity>): List<Long>

    @RawQuery
    suspend fun selectBookAuthorLinks(query: SupportSQLiteQuery): List<BookAuthors>

    @Query("SELECT * FROM default_user_collections")
    suspend fun getAllBookInfos(): List<CollectionBooks>


    /**
     * IN with one bound id acts as equality; returns 0 when the book has no link rows.
     */
    @Query("SELECT COUNT(*) FROM book_download_link WHERE book_id IN (:bookId)")
    suspend fun countBookDownloads(bookId: Long): Int

    /**
     * flag is compared to is_pdf, where a Boolean is stored as 1 or 0, so flag 1 counts PDF links
     * and 0 the others.
     */
    @Query("SELECT COUNT(*) FROM book_download_link WHERE book_id IN (:id) AND is_pdf = :flag")
    suspend fun countDownloadsById(id: Long, flag: Int): Int


    @Query("SELECT COUNT(*) FROM default_book_status WHERE book_id IN (:bookId)")
    suspend fun countBookStatuses(bookId: Long): Int

    /**
     * Counts the book's status rows whose status equals flag.
     */
    @Query("SELECT COUNT(*) FROM default_book_status WHERE book_id IN (:bookId) AND status = :flag")
    suspend fun countBookStatusByFlag(bookId: Long, flag: Int): Int

    @Query("SELECT COUNT(*) FROM default_book_status WHERE book_id IN (:bookId) AND path IN (:metaId)")
    suspend fun countBookStatusPair(bookId: Long, metaId: Long): Int

    @Query("SELECT COUNT(*) FROM default_user_collections WHERE book_id IN (:id) AND preferred_printer = :flag")
    suspend fun countBooksWithFlag(id: Long, flag: Int): Int

    @Query("SELECT COUNT(*) FROM reads WHERE request_date IN (:bookId) AND identifier = :reads")
    suspend fun countBookReads(bookId: Long, reads: Int): Int

    @Query("SELECT COUNT(*) FROM book_author WHERE book_id = :bookId")
    suspend fun countAuthorsOfBook(bookId: Long): Int


    @Query("UPDATE default_book_status SET face_down = :flag WHERE book_id = :bookId")
    suspend fun updateBookStatusFlag(bookId: Long, flag: Int)


    @Query("SELECT * FROM book_search_keywords WHERE book_id = :bookId ORDER BY createdAt DESC")
    suspend fun getBookSearchKeywords(bookId: Long): List<BookSearchKeyword>

    @Update
    suspend fun updateBookSearchKeyword(keyword: BookSearchKeyword)

    /** A keyword searched again replaces its older row (unique on keyword and book). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookSearchKeyword(keyword: BookSearchKeyword)

    /**
     * Removes only the exact keyword text for this book; nothing happens when no row matches.
     */
    @Query("DELETE FROM book_search_keywords WHERE book_id = :bookId AND keyword = :keyword")
    suspend fun deleteBookSearchKeyword(bookId: Long, keyword: String)


    @Query("SELECT * FROM default_book_status WHERE book_id = :id")
    suspend fun getBookStatusById(id: Long): BookStatus

    @Query("UPDATE default_book_status SET status = :status WHERE book_id IN (:ids)")
    suspend fun updateBookStatusTextByIds(ids: List<Long>, status: String)

    @Update
    suspend fun updateBookStatus(page: PageEntity)

    /**
     * Sets face_down and path together on every listed book in one statement, so all rows get the
     * same two values.
     */
    @Query("UPDATE default_book_status SET face_down = :flag, path = :value WHERE book_id IN (:ids)")
    suspend fun updateBookStatusBatch(ids: List<Long>, flag: Int, value: Long)

    @Query("UPDATE default_book_status SET status = :status WHERE book_id IN (:ids)")
    suspend fun updateBookStatusByIds(ids: List<Long>, status: String): Int

    @Update
    suspend fun updateBookStatuses(pages: List<PageEntity>)

    /** Stores a book's pages (new ones added, stored ones replaced). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPages(pages: List<PageEntity>)

    /**
     * Returned row ids follow the order of items.
     */
    @Insert
    suspend fun insertBookItems(items: List<HighlightEntity>): List<Long>

    @Query("DELETE FROM default_book_status WHERE book_id IN (:ids)")
    suspend fun deleteBookStatuses(ids: List<Long>): Int

    @Query("DELETE FROM default_book_status WHERE book_id = :bookId")
    suspend fun deleteBookStatus(bookId: Long)


    @Query("SELECT * FROM default_book_status WHERE path IN (:metaId) AND book_id IN (:bookId)")
    suspend fun getBookRequestLog(bookId: Long, metaId: Long): PageEntity


    /**
     * Matches the path column against the value passed as bookId.
     */
    @Query("SELECT * FROM default_book_status WHERE path IN (:bookId)")
    suspend fun getBookMetaList(bookId: Long): List<IndexEntity>

    @Update
    suspend fun updateBookCrossRefs(crossRef: CategoryBookCrossRef)

    @Query("INSERT INTO book_search_keywords (keyword) VALUES(:text)")
    suspend fun insertKeywordByText(text: String): Long

    @Insert
    suspend fun insertBookStatus(index: IndexEntity): Long

    @Query("INSERT INTO book (book_index_text) VALUES(:bibliography)")
    suspend fun insertBibliography(bibliography: String): Long

    @RawQuery
    suspend fun selectBooksByQuery(query: SupportSQLiteQuery): List<BookEntity>

    @Query("UPDATE default_user_collections SET reader_id = :favourite WHERE book_id IN (:bookId)")
    suspend fun updateBookFavouriteState(bookId: Long, favourite: Long)

    /**
     * Binding a List of Pair needs a Room type converter; returns the number of books changed, 0
     * or 1 since book_id is the key.
     */
    @Query("UPDATE book SET bookMeta = :meta WHERE book_id = :bookId")
    suspend fun updateBookMeta(bookId: Long, meta: List<Pair<String, String>>): Int

    /**
     * A pair already stored aborts the insert; the returned values are SQLite rowids, not book or
     * author ids, since the table has a composite key.
     */
    @Insert
    suspend fun insertBookAuthorCrossRefs(refs: List<BookAuthorCrossRef>): List<Long>

    @Insert
    suspend fun insertBookAuthorCrossRef(ref: BookAuthorCrossRef)

    @Query("SELECT * FROM default_book_status WHERE book_id IN (:bookId)")
    suspend fun getBookExtras(bookId: Long): List<CategoryEntity>

    @Insert
    suspend fun insertBookAuthorRefs(refs: List<CategoryBookCrossRef>): List<Long>

    @Update
    suspend fun updateBookEntity(session: BookSessionEntity)

    @Update
    suspend fun updateBooksApiLog(log: BooksApiRequestLog)

    /**
     * Blocking call that lists newest downloads first; SQLite sorts NULL lowest, so books never
     * downloaded come last.
     */
    @Query("SELECT * FROM book ORDER BY download_timestamp DESC")
    fun getRecentBooks(): List<BookEntity>

    @Transaction
    @Query("SELECT * FROM book WHERE book_id = :bookId")
    fun getBookDetailsPaged(bookId: Long): DataSource.Factory<Int, PageWithPart>

    @Query("SELECT book_id FROM book_search_keywords WHERE keyword = :text")
    suspend fun getBookIdsByText(text: String): List<Long>

    @Query("DELETE FROM book_file_links WHERE book_id IN (:bookIds)")
    suspend fun deleteFileLinksByBookIds(bookIds: List<Long>): Int

    /**
     * A book's stored pages, removed when its content is deleted. Returns the number of rows removed.
     */
    @Query("DELETE FROM PageEntity WHERE book_id IN (:bookIds)")
    suspend fun deleteBookFiles(bookIds: List<Long>): Int

    /**
     * A book's stored parts, removed after its pages. Returns the number of rows removed.
     */
    @Query("DELETE FROM PartEntity WHERE book_id IN (:bookIds)")
    suspend fun deleteBookRecords(bookIds: List<Long>): Int
}
