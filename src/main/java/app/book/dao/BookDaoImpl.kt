/*
 * Implements BookDao by hand over a RoomDatabase. The adapter fields compile fixed INSERT, UPDATE
 * and DELETE statements once and bind entities through the RoomRows binders, and every adapter
 * call here runs inside inTransaction. Reads go through query, queryNow and rawQuery, which map
 * each cursor row with a read function. Single-statement updates and deletes go through execute,
 * which opens its own transaction and returns the changed-row count. Pages with parts, books with
 * authors and collections with books are built by follow-up queries; outside the paging source
 * these run under one transaction with their parent read.
 */
package app.book.dao

import androidx.paging.DataSource
import androidx.room.RoomDatabase
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SupportSQLiteQuery
import app.author.db.AuthorEntity
import app.cache.category.dao.CategoryBookCrossRef
import app.cache.category.dao.CategoryEntity
import app.cache.meta.MetaEntity
import app.cache.queries.CollectionBooks
import app.data.entity.page.PageEntity
import app.data.entity.page.PageWithPart
import app.db.BookSessionEntity

/**
 * BookDao over the version 6 schema that GrandDatabase_Impl creates (written in the shape of the
 * generated DAOs). Each method reads or writes the table its parameter and result types name.
 * The calls whose query names a table the schema does not have (default_book_status as a table of
 * its own, default_user_collections, reads) do what their one caller in RoomBookDataSource is named
 * for, on the table that holds it.
 */
class BookDaoImpl(private val database: RoomDatabase) : BookDao {
    /**
     * Inserts one full book row; the 31 placeholders follow BOOK_COLUMNS in the order bindBook
     * binds them, and OR ABORT makes a clashing book_id throw instead of overwriting, which rolls
     * back the surrounding inTransaction.
     */
    private val bookInsertionAdapter = insertion<BookEntity>(database,
        "INSERT OR ABORT INTO `BookEntity` ($BOOK_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", ::bindBook)
    /**
     * The SET list is built from BOOK_COLUMNS, e.g. "`book_id`,`type`" becomes "`book_id` =
     * ?,`type` = ?", so bindBook fills positions 1 to 31 and the WHERE key takes position 32;
     * book_id is also rewritten, to the same value.
     */
    private val bookUpdateAdapter = deletionOrUpdate<BookEntity>(database,
        "UPDATE OR ABORT `BookEntity` SET " + BOOK_COLUMNS.split(",").joinToString(",") { "$it = ?" } + " WHERE `book_id` = ?"
    ) { s, b -> bindBook(s, b); s.bindLong(32, b.bookId) }
    /**
     * Parts are upserted: a stored row that conflicts with the new part is replaced, so saving a
     * part again in insertBookRecord or updateBookRecord does not fail.
     */
    private val partInsertionAdapter = insertion<PartEntity>(database,
        "INSERT OR REPLACE INTO `PartEntity` (`part_id`,`book_id`,`name`,`pdf_url`) VALUES (?,?,?,?)"
    ) { s, p -> s.bindAll(p.id, p.bookId, p.name, p.pdfUrl) }
    /**
     * bindPage binds a page id of 0 as NULL; any other id replaces a stored page with that id.
     */
    private val pageInsertionAdapter = insertion<PageEntity>(database,
        "INSERT OR REPLACE INTO `PageEntity` (`page_id`,`book_id`,`part_id`,`page_id_book`,`page_number`,`bookmarked`,`content`,`searchContent`,`seal`) VALUES (?,?,?,?,?,?,?,?,?)", ::bindPage)
    /**
     * Binds the eight SET columns first and the page id last for the WHERE clause; the entity
     * field pageId goes to page_id_book and id goes to page_id.
     */
    private val pageUpdateAdapter = deletionOrUpdate<PageEntity>(database,
        "UPDATE OR ABORT `PageEntity` SET `book_id` = ?,`part_id` = ?,`page_id_book` = ?,`page_number` = ?,`bookmarked` = ?,`content` = ?,`searchContent` = ?,`seal` = ? WHERE `page_id` = ?"
    ) { s, p -> s.bindAll(p.bookId, p.partId, p.pageId, p.pageNumber, p.bookmarked, p.content, p.searchContent, p.seal, p.id) }
    /**
     * nullif(?, 0) turns an id of 0 into NULL so a new highlight is stored without an explicit id,
     * while a nonzero id replaces the stored highlight.
     */
    private val highlightInsertionAdapter = insertion<HighlightEntity>(database,
        "INSERT OR REPLACE INTO `HighlightEntity` (`highlight_id`,`book_id`,`page_id`,`selectedText`,`start`,`end`,`color`,`universalId`,`similarityIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)", ::bindHighlight)
    /**
     * Same id rule as highlights: 0 becomes NULL for a new note, a nonzero id replaces that note.
     */
    private val noteInsertionAdapter = insertion<NoteEntity>(database,
        "INSERT OR REPLACE INTO `NoteEntity` (`note_id`,`book_id`,`page_id`,`created_at`,`updated_at`,`start`,`end`,`note`,`selectedText`,`universalId`,`similarityIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)", ::bindNote)
    /**
     * Ten SET values, then the note id for the WHERE clause, in that binding order.
     */
    private val noteUpdateAdapter = deletionOrUpdate<NoteEntity>(database,
        "UPDATE OR ABORT `NoteEntity` SET `book_id` = ?,`page_id` = ?,`created_at` = ?,`updated_at` = ?,`start` = ?,`end` = ?,`note` = ?,`selectedText` = ?,`universalId` = ?,`similarityIndex` = ? WHERE `note_id` = ?"
    ) { s, n -> s.bindAll(n.bookId, n.pageId, n.createdAt, n.updatedAt, n.start, n.end, n.note, n.selectedText, n.universalId, n.similarityIndex, n.id) }
    /**
     * Only the note id is bound, so the other fields of the passed entity do not affect what is
     * deleted.
     */
    private val noteDeletionAdapter = deletionOrUpdate<NoteEntity>(database, "DELETE FROM `NoteEntity` WHERE `note_id` = ?") { s, n -> s.bindAll(n.id) }
    /**
     * Matched by link_id; OR ABORT makes a constraint clash throw and roll back the surrounding
     * transaction.
     */
    private val fileLinksUpdateAdapter = deletionOrUpdate<FileLinksEntity>(database,
        "UPDATE OR ABORT `FileLinksEntity` SET `book_id` = ?,`isPdf` = ?,`url` = ?,`size` = ? WHERE `link_id` = ?"
    ) { s, l -> s.bindAll(l.bookId, l.isPdf, l.url, l.size, l.id) }
    /**
     * OR ABORT with nullif: an id of 0 inserts a new row, while a nonzero id that already exists
     * throws.
     */
    private val metaInsertionAdapter = insertion<MetaEntity>(database,
        "INSERT OR ABORT INTO `MetaEntity` (`meta_id`,`current_page`,`from`,`lastPage`,`perPage`,`to`,`total`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
    ) { s, m -> s.bindAll(m.id, m.currentPage, m.from, m.lastPage, m.perPage, m.to, m.total) }
    /**
     * The index id is bound as given, with no 0-to-NULL rule, and a conflicting row is replaced.
     */
    private val indexInsertionAdapter = insertion<IndexEntity>(database,
        "INSERT OR REPLACE INTO `IndexEntity` (`index_id`,`book_id`,`parent_id`,`page_id`,`title_level`,`title`,`part_name`) VALUES (?,?,?,?,?,?,?)"
    ) { s, i -> s.bindAll(i.id, i.bookId, i.parentId, i.pageId, i.titleLevel, i.title, i.partName) }
    /**
     * Updates keyword, book and createdAt of the row matched by keyword_id.
     */
    private val keywordUpdateAdapter = deletionOrUpdate<BookSearchKeyword>(database,
        "UPDATE OR ABORT `BookSearchKeyword` SET `book_id` = ?,`keyword` = ?,`createdAt` = ? WHERE `keyword_id` = ?"
    ) { s, k -> s.bindAll(k.bookId, k.keyword, k.createdAt, k.id) }
    /**
     * An id of 0 becomes NULL for a new keyword row; a nonzero id replaces the stored row.
     */
    private val keywordInsertionAdapter = insertion<BookSearchKeyword>(database,
        "INSERT OR REPLACE INTO `BookSearchKeyword` (`keyword_id`,`book_id`,`keyword`,`createdAt`) VALUES (nullif(?, 0),?,?,?)"
    ) { s, k -> s.bindAll(k.id, k.bookId, k.keyword, k.createdAt) }
    /**
     * Stores a book-author link; a row clashing with the pair is replaced rather than aborting.
     */
    private val authorRefInsertionAdapter = insertion<BookAuthorCrossRef>(database,
        "INSERT OR REPLACE INTO `BookAuthorCrossRef` (`book_id`,`author_id`) VALUES (?,?)"
    ) { s, r -> s.bindAll(r.book_id, r.author_id) }
    /**
     * Column order is category_id then book_id, matching the bindAll order of the lambda.
     */
    private val categoryRefInsertionAdapter = insertion<CategoryBookCrossRef>(database,
        "INSERT OR REPLACE INTO `CategoryBookCrossRef` (`category_id`,`book_id`) VALUES (?,?)"
    ) { s, r -> s.bindAll(r.categoryId, r.bookId) }
    /**
     * sessionTime goes to the time column and sessionDuration to duration, the two columns
     * readingSince filters and sums.
     */
    private val sessionInsertionAdapter = insertion<BookSessionEntity>(database,
        "INSERT OR REPLACE INTO `BookSessionEntity` (`id`,`book_id`,`time`,`duration`) VALUES (nullif(?, 0),?,?,?)"
    ) { s, e -> s.bindAll(e.id, e.bookId, e.sessionTime, e.sessionDuration) }
    /**
     * The statement has no id column; the four log fields are bound in column order.
     */
    private val requestLogInsertionAdapter = insertion<BooksApiRequestLog>(database,
        "INSERT OR REPLACE INTO `BooksApiRequestLog` (`criteria`,`recent_update_date`,`request_date`,`meta_id`) VALUES (?,?,?,?)"
    ) { s, l -> s.bindAll(l.criteria, l.recentUpdateDate, l.requestDate, l.metaId) }

    /**
     * The reading statistics of the library screen (getUserBooks): milliseconds of reading sessions
     * of books in this language since local midnight, less `days` days.
     */
    private suspend fun readingSince(language: String, days: Int): Long {
        // Starts from now in the default time zone and clears the time fields to reach local
        // midnight today.
        val since = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
            // Steps back whole calendar days, e.g. days 7 on a Wednesday at 15:00 gives the
            // previous Wednesday at 00:00; days 0 keeps today's midnight.
            add(java.util.Calendar.DAY_OF_MONTH, -days)
        }.timeInMillis
        // The join keeps only sessions of books in the language; COALESCE turns the SUM over no
        // rows into 0, and an aggregate without GROUP BY always yields one row, so first() has a
        // value.
        return database.query("SELECT COALESCE(SUM(BookSessionEntity.duration), 0) FROM BookSessionEntity " +
            "INNER JOIN BookEntity ON BookEntity.book_id = BookSessionEntity.book_id " +
            "WHERE BookEntity.language = ? AND BookSessionEntity.time >= ?", language, since) { it.getLong(0) }.first()
    }

    /**
     * Runs AUTHORS_OF_BOOK once per book and pairs each book with its authors in list order; its
     * callers here run it inside inTransaction so all these reads share one transaction.
     */
    private fun bookAuthors(books: List<BookEntity>): List<BookAuthors> = books.map { b ->
        BookAuthors(b, database.queryList(acquireQuery(AUTHORS_OF_BOOK, b.bookId), ::readAuthor))
    }

    /**
     * Reads the pages, then their parts through withParts, in a single transaction; an empty page
     * list makes withParts return without a second query.
     */
    private suspend fun pagesWithParts(sql: String, vararg args: Any?): List<PageWithPart> =
        database.inTransaction { database.withParts(database.queryList(acquireQuery(sql, *args), ::readPage)) }

    /**
     * The !! throws NullPointerException when the query is null; the query must return BookEntity
     * columns, because readBook looks each one up by name.
     */
    override suspend fun selectBooksRaw(query: SupportSQLiteQuery?): List<BookEntity> = database.rawQuery(query!!, ::readBook)
    /**
     * Runs synchronously on the calling thread; queryNow refuses to run while a suspending
     * transaction is active.
     */
    override fun getAllBooks(): List<BookEntity> = database.queryNow("SELECT * FROM BookEntity", read = ::readBook)
    /**
     * Same rows as getAllBooks, run through CoroutinesRoom instead of on the caller's thread.
     */
    override suspend fun getAllBooksAsync(): List<BookEntity> = database.query("SELECT * FROM BookEntity", read = ::readBook)
    /**
     * null when no book has this id.
     */
    override suspend fun getBookById(bookId: Long): BookEntity? =
        database.query("SELECT * FROM BookEntity WHERE book_id = ?", bookId, read = ::readBook).firstOrNull()
    /**
     * All rows go in one transaction; the returned row ids follow list order, and one clashing
     * book_id aborts the whole batch.
     */
    override suspend fun insertBooks(books: List<BookEntity>): List<Long> =
        database.inTransaction { bookInsertionAdapter.insertAndReturnIdsList(books) }
    /**
     * Each book is matched by its book_id; a book with no stored row changes nothing.
     */
    override suspend fun updateBooks(books: List<BookEntity>) { database.inTransaction { bookUpdateAdapter.handleMultiple(books) } }
    /**
     * The (:list) mark expands to one placeholder per id, e.g. ids [3, 5] give IN (?,?).
     */
    override suspend fun getBooksByIds(ids: List<Long>): List<BookEntity> =
        database.query("SELECT * FROM BookEntity WHERE book_id IN (:list)", ids, read = ::readBook)
    /**
     * The single title fills one placeholder, so only exact title matches are returned.
     */
    override suspend fun getBooksByTitle(title: String): List<BookEntity> =
        database.query("SELECT * FROM BookEntity WHERE title IN (?)", title, read = ::readBook)
    /**
     * downloadStatus is compared as text, exactly.
     */
    override suspend fun getBooksByStatus(status: String): List<BookEntity> =
        database.query("SELECT * FROM BookEntity WHERE downloadStatus = ?", status, read = ::readBook)
    /**
     * Returns the new row id; a duplicate book_id throws.
     */
    override suspend fun insertBook(book: BookEntity): Long = database.inTransaction { bookInsertionAdapter.insertAndReturnId(book) }
    override suspend fun updateBook(book: BookEntity) { database.inTransaction { bookUpdateAdapter.handle(book) } }
    /**
     * Returns how many book rows were removed.
     */
    override suspend fun deleteBooksByIds(ids: List<Long>): Int = database.execute("DELETE FROM BookEntity WHERE book_id IN (:list)", ids)
    /**
     * Same as selectBooksRaw, but the query parameter is not nullable.
     */
    override suspend fun selectBooks(query: SupportSQLiteQuery): List<BookEntity> = database.rawQuery(query, ::readBook)
    /**
     * Synchronous; matches favourite stored as 1, the value bindValue writes for true.
     */
    override fun getFavouriteBooks(): List<BookEntity> = database.queryNow("SELECT * FROM BookEntity WHERE favourite = 1", read = ::readBook)
    /**
     * Delegates to insertBooks, so the same all-or-nothing batch rule holds.
     */
    override suspend fun insertBookList(books: List<BookEntity>): List<Long> = insertBooks(books)
    /**
     * Reads a note by its id; first() throws NoSuchElementException when none exists.
     */
    override suspend fun getAuthorLinkById(id: Long): NoteEntity =
        database.query("SELECT * FROM NoteEntity WHERE note_id = ?", id, read = ::readNote).first()
    /**
     * Every page of the book, each paired with its part.
     */
    override suspend fun getBookRecordsById(id: Long): List<PageWithPart> = pagesWithParts("SELECT * FROM PageEntity WHERE book_id = ?", id)
    /**
     * first() throws NoSuchElementException when the page id is unknown.
     */
    override suspend fun getBookRecordById(id: Long): PageWithPart = pagesWithParts("SELECT * FROM PageEntity WHERE page_id = ?", id).first()
    /**
     * The part is upserted before the page in the same transaction, so a failing page insert also
     * undoes the part; the page's row id is returned.
     */
    override suspend fun insertBookRecord(page: PageEntity, part: PartEntity): Long =
        database.inTransaction { partInsertionAdapter.insert(part); pageInsertionAdapter.insertAndReturnId(page) }
    /**
     * Upserts the part alone; a stored part with the same key is replaced.
     */
    override suspend fun updateBookRecord(part: PartEntity) { database.inTransaction { partInsertionAdapter.insert(part) } }
    /** A book's favourite flag (its one caller, RoomBookDataSource.setBookFavorite: the profile lets a signed-out user's favourites go). */
    override suspend fun updateBookReads(bookId: Long, reads: Int) { database.execute("UPDATE BookEntity SET favourite = ? WHERE book_id = ?", reads, bookId) }
    /**
     * Overwrites the view count with the given value rather than adding to it.
     */
    override suspend fun updateBookViews(bookId: Long, views: Int) { database.execute("UPDATE BookEntity SET views = ? WHERE book_id = ?", views, bookId) }
    /**
     * Upserts every part in one transaction.
     */
    override suspend fun updateBookRecords(parts: List<PartEntity>) { database.inTransaction { partInsertionAdapter.insert(parts) } }
    override suspend fun getAllBookEntities(): List<BookEntity> = getAllBooksAsync()
    /**
     * Every stored page of every book, with parts, loaded in one call.
     */
    override suspend fun getAllBookDetails(): List<PageWithPart> = pagesWithParts("SELECT * FROM PageEntity")
    /**
     * Stores a highlight and returns its row id; an id of 0 stores a new highlight.
     */
    override suspend fun insertBookFileLinks(links: HighlightEntity): Long = database.inTransaction { highlightInsertionAdapter.insertAndReturnId(links) }
    /**
     * null when no page has this id.
     */
    override suspend fun getBookDetailById(id: Long): PageWithPart? = pagesWithParts("SELECT * FROM PageEntity WHERE page_id = ?", id).firstOrNull()
    /**
     * The version is matched against page_id_book of the book's pages; null when none matches.
     */
    override suspend fun getBookDetailByIdAndVersion(bookId: Long, version: Long): PageWithPart? =
        pagesWithParts("SELECT * FROM PageEntity WHERE book_id = ? AND page_id_book = ?", bookId, version).firstOrNull()
    /**
     * All highlights whose book_id is this book.
     */
    override suspend fun getFileLinksForBook(bookId: Long): List<HighlightEntity> =
        database.query("SELECT * FROM HighlightEntity WHERE book_id = ?", bookId, read = ::readHighlight)
    override suspend fun getAllFileLinks(): List<HighlightEntity> = database.query("SELECT * FROM HighlightEntity", read = ::readHighlight)
    // the page's highlights and notes (getPageHighlights and getPageNotes pass a page id)
    override suspend fun getBookFileLinks(bookId: Long): List<HighlightEntity> =
        database.query("SELECT * FROM HighlightEntity WHERE page_id = ?", bookId, read = ::readHighlight)
    /**
     * first() throws NoSuchElementException when no highlight has this id.
     */
    override suspend fun getFileLinksById(id: Long): HighlightEntity =
        database.query("SELECT * FROM HighlightEntity WHERE highlight_id = ?", id, read = ::readHighlight).first()
    /**
     * Matched by link_id; OR ABORT makes a constraint clash throw and roll back.
     */
    override suspend fun updateFileLinks(links: FileLinksEntity) { database.inTransaction { fileLinksUpdateAdapter.handle(links) } }
    /**
     * Stores a MetaEntity and returns its row id; an id of 0 becomes NULL, while a nonzero id that
     * already exists aborts.
     */
    override suspend fun insertRequestLog(log: MetaEntity): Long = database.inTransaction { metaInsertionAdapter.insertAndReturnId(log) }
    /**
     * The index entry with this index_id, and only when it belongs to the book; otherwise null.
     */
    override suspend fun getBookMetaPair(bookId: Long, metaId: Long): IndexEntity? =
        database.query("SELECT * FROM IndexEntity WHERE book_id = ? AND index_id = ?", bookId, metaId, read = ::readIndex).firstOrNull()
    /**
     * Milliseconds read in the language given as name, from local midnight seven days ago until
     * now.
     */
    override suspend fun insertByName(name: String): Long = readingSince(name, 7)
    /**
     * Sets the book's downloadStatus to the name text; returns the number of rows changed, 0 for
     * an unknown book.
     */
    override suspend fun updateBookStatusByName(bookId: Long, name: String): Int =
        database.execute("UPDATE BookEntity SET downloadStatus = ? WHERE book_id = ?", name, bookId)
    /**
     * All notes of the book.
     */
    override suspend fun getBookAuthorsForBook(bookId: Long): List<NoteEntity> =
        database.query("SELECT * FROM NoteEntity WHERE book_id = ?", bookId, read = ::readNote)
    /**
     * Notes of one page; the parameter is compared with page_id.
     */
    override suspend fun getBookAuthorLinks(bookId: Long): List<NoteEntity> =
        database.query("SELECT * FROM NoteEntity WHERE page_id = ?", bookId, read = ::readNote)
    /**
     * Authors linked to the book through BookAuthorCrossRef.
     */
    override suspend fun getAuthorsOfBook(bookId: Long): List<AuthorEntity> = database.query(AUTHORS_OF_BOOK, bookId, read = ::readAuthor)
    /**
     * Reads the book and its authors in one transaction; null when the book does not exist.
     */
    override suspend fun getBookAuthorsById(id: Long): BookAuthors? = database.inTransaction {
        bookAuthors(database.queryList(acquireQuery("SELECT * FROM BookEntity WHERE book_id = ?", id), ::readBook)).firstOrNull()
    }
    /**
     * Reads the first column of each row as a long.
     */
    override suspend fun getBookIdsByAuthor(authorId: Long): List<Long> =
        database.query("SELECT book_id FROM BookAuthorCrossRef WHERE author_id = ?", authorId) { it.getLong(0) }
    /**
     * The caller's query must return BookEntity columns; each row's authors are then read by a
     * further query inside the same transaction.
     */
    override suspend fun selectBookAuthorRows(query: SupportSQLiteQuery): List<BookAuthors> =
        database.inTransaction { bookAuthors(database.queryList(query, ::readBook)) }
    override suspend fun selectBookAuthorPairs(query: SupportSQLiteQuery): List<BookAuthors> = selectBookAuthorRows(query)
    /**
     * First note whose selectedText equals name exactly, or null.
     */
    override suspend fun getBookAuthorByName(name: String): NoteEntity? =
        database.query("SELECT * FROM NoteEntity WHERE selectedText = ?", name, read = ::readNote).firstOrNull()
    override suspend fun getAllBookAuthors(): List<NoteEntity> = database.query("SELECT * FROM NoteEntity", read = ::readNote)
    /**
     * Deletes by note_id only; the other fields of the entity are ignored.
     */
    override suspend fun deleteBookAuthor(author: NoteEntity) { database.inTransaction { noteDeletionAdapter.handle(author) } }
    /**
     * An id of 0 inserts a new note; a nonzero id replaces that note.
     */
    override suspend fun insertBookAuthor(author: NoteEntity): Long = database.inTransaction { noteInsertionAdapter.insertAndReturnId(author) }
    /**
     * Rewrites every column of the note matched by note_id.
     */
    override suspend fun updateBookAuthor(author: NoteEntity) { database.inTransaction { noteUpdateAdapter.handle(author) } }
    /**
     * All notes in one transaction; the returned ids follow list order.
     */
    override suspend fun insertBookAuthors(authors: List<NoteEntity>): List<Long> =
        database.inTransaction { noteInsertionAdapter.insertAndReturnIdsList(authors) }
    override suspend fun selectBookAuthorLinks(query: SupportSQLiteQuery): List<BookAuthors> = selectBookAuthorRows(query)
    /**
     * Reads every collection, then runs one query per collection for its books through
     * CollectionsBooksCrossRef, all in one transaction; a collection with no links gets an empty
     * list.
     */
    override suspend fun getAllBookInfos(): List<CollectionBooks> = database.inTransaction {
        database.queryList(acquireQuery("SELECT * FROM CollectionEntity"), ::readCollection).map { c ->
            CollectionBooks(c, database.queryList(acquireQuery("SELECT BookEntity.* FROM BookEntity INNER JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id WHERE CollectionsBooksCrossRef.collection_id = ?", c.id), ::readBook))
        }
    }
    /**
     * A deleted download's pages (its one caller, RoomBookDataSource.deleteBookPage, run by the downloads
     * list's delete once the book's file is gone); returns the number of pages removed.
     */
    override suspend fun countBookDownloads(bookId: Long): Int =
        database.execute("DELETE FROM PageEntity WHERE book_id = ?", bookId)
    /** A note's similarity index (RoomBookDataSource.updateNoteSimilarityIndex). */
    override suspend fun countDownloadsById(id: Long, flag: Int): Int =
        database.execute("UPDATE NoteEntity SET similarityIndex = ? WHERE note_id = ?", flag, id)
    /** The book's stored parts (RoomBookDataSource.checkBooks' partsCount, which the restoration compares with the file's parts). */
    override suspend fun countBookStatuses(bookId: Long): Int =
        database.query("SELECT COUNT(*) FROM PartEntity WHERE book_id = ?", bookId) { it.getInt(0) }.first()
    /**
     * Counts the book's rows whose favourite equals flag, e.g. flag 1 on a favourite book counts
     * it and flag 0 does not.
     */
    override suspend fun countBookStatusByFlag(bookId: Long, flag: Int): Int =
        database.query("SELECT COUNT(*) FROM BookEntity WHERE book_id IN (?) AND favourite = ?", bookId, flag) { it.getInt(0) }.first()
    /** A note's server id (RoomBookDataSource.updateNoteUniversalId): the note's universalId. */
    override suspend fun countBookStatusPair(bookId: Long, metaId: Long): Int =
        database.execute("UPDATE NoteEntity SET universalId = ? WHERE note_id = ?", metaId, bookId)
    /** A book marked read (RoomBookDataSource.markBookRead): the book's reads flag. */
    override suspend fun countBooksWithFlag(id: Long, flag: Int): Int =
        database.execute("UPDATE BookEntity SET reads = ? WHERE book_id = ?", flag, id)
    /** A highlight's similarity index (RoomBookDataSource.updateHighlightSimilarityIndex). */
    override suspend fun countBookReads(bookId: Long, reads: Int): Int =
        database.execute("UPDATE HighlightEntity SET similarityIndex = ? WHERE highlight_id = ?", reads, bookId)
    /** The book's stored pages (RoomBookDataSource.checkBooks' pageCount, which the restoration compares with the file's pages_count). */
    override suspend fun countAuthorsOfBook(bookId: Long): Int =
        database.query("SELECT COUNT(*) FROM PageEntity WHERE book_id = ?", bookId) { it.getInt(0) }.first()
    /**
     * Removes the link between the book and the collection whose id is flag; the book row stays.
     */
    override suspend fun updateBookStatusFlag(bookId: Long, flag: Int) { database.execute("DELETE FROM CollectionsBooksCrossRef WHERE book_id = ? AND collection_id = ?", bookId, flag) }
    /**
     * Newest keywords first, by createdAt.
     */
    override suspend fun getBookSearchKeywords(bookId: Long): List<BookSearchKeyword> =
        database.query("SELECT * FROM BookSearchKeyword WHERE book_id = ? ORDER BY createdAt DESC", bookId) {
            // The !! makes a NULL in any of these four columns throw.
            BookSearchKeyword(it.int("keyword_id")!!, it.long("book_id")!!, it.str("keyword")!!, it.date("createdAt")!!)
        }
    /**
     * Removes every row of the book whose keyword equals the text exactly.
     */
    override suspend fun deleteBookSearchKeyword(bookId: Long, keyword: String) { database.execute("DELETE FROM BookSearchKeyword WHERE book_id = ? AND keyword = ?", bookId, keyword) }
    /**
     * Matched by keyword_id; OR ABORT makes a constraint clash throw.
     */
    override suspend fun updateBookSearchKeyword(keyword: BookSearchKeyword) { database.inTransaction { keywordUpdateAdapter.handle(keyword) } }
    /**
     * An id of 0 inserts a new keyword row; a nonzero id replaces the stored one.
     */
    override suspend fun insertBookSearchKeyword(keyword: BookSearchKeyword) { database.inTransaction { keywordInsertionAdapter.insert(keyword) } }
    /**
     * Reads only the three columns BookStatus needs; first() throws NoSuchElementException when
     * the book does not exist.
     */
    override suspend fun getBookStatusById(id: Long): BookStatus =
        database.query("SELECT book_id, downloadStatus, favourite FROM BookEntity WHERE book_id = ?", id) {
            BookStatus(it.long("book_id")!!, it.str("downloadStatus")!!, it.bool("favourite")!!)
        }.first()
    /**
     * Delegates to updateBookStatusByIds and drops its changed-row count.
     */
    override suspend fun updateBookStatusTextByIds(ids: List<Long>, status: String) { updateBookStatusByIds(ids, status) }
    /**
     * Rewrites the page matched by page_id with every column of the entity.
     */
    override suspend fun updateBookStatus(page: PageEntity) { database.inTransaction { pageUpdateAdapter.handle(page) } }
    /** The user's bookmarked pages (RoomBookDataSource.getUserBookmarks) take the flag. */
    override suspend fun updateBookStatusBatch(ids: List<Long>, flag: Int, value: Long) {
        // flag fills the first placeholder and the ids fill the expanded (:list), matching the
        // order the arguments are passed.
        database.execute("UPDATE PageEntity SET bookmarked = ? WHERE page_id IN (:list)", flag, ids)
    }
    /**
     * The status binds first, then one placeholder per id; returns the rows changed.
     */
    override suspend fun updateBookStatusByIds(ids: List<Long>, status: String): Int =
        database.execute("UPDATE BookEntity SET downloadStatus = ? WHERE book_id IN (:list)", status, ids)
    /**
     * All pages updated in one transaction, each matched by page_id.
     */
    override suspend fun updateBookStatuses(pages: List<PageEntity>) { database.inTransaction { pageUpdateAdapter.handleMultiple(pages) } }
    /**
     * All pages upserted in one transaction; page ids of 0 are bound as NULL.
     */
    override suspend fun insertPages(pages: List<PageEntity>) { database.inTransaction { pageInsertionAdapter.insert(pages) } }
    /**
     * Highlights inserted in one transaction; ids returned in list order.
     */
    override suspend fun insertBookItems(items: List<HighlightEntity>): List<Long> =
        database.inTransaction { highlightInsertionAdapter.insertAndReturnIdsList(items) }
    /** A deleted book's contents index (RoomBookDataSource.deleteBooksContent, beside its pages and parts). */
    override suspend fun deleteBookStatuses(ids: List<Long>): Int = database.execute("DELETE FROM IndexEntity WHERE book_id IN (:list)", ids)
    /** A highlight removed (RoomBookDataSource.removeHighlight). */
    override suspend fun deleteBookStatus(bookId: Long) { database.execute("DELETE FROM HighlightEntity WHERE highlight_id = ?", bookId) }
    /**
     * metaId is matched against page_id_book within the book; first() throws
     * NoSuchElementException when no page matches.
     */
    override suspend fun getBookRequestLog(bookId: Long, metaId: Long): PageEntity =
        database.query("SELECT * FROM PageEntity WHERE page_id_book = ? AND book_id = ?", metaId, bookId, read = ::readPage).first()
    /**
     * All index entries of the book.
     */
    override suspend fun getBookMetaList(bookId: Long): List<IndexEntity> =
        database.query("SELECT * FROM IndexEntity WHERE book_id = ?", bookId, read = ::readIndex)
    /**
     * Upserts the category-book link.
     */
    override suspend fun updateBookCrossRefs(crossRef: CategoryBookCrossRef) { database.inTransaction { categoryRefInsertionAdapter.insert(crossRef) } }
    /**
     * Milliseconds read in the language given as text since local midnight today.
     */
    override suspend fun insertKeywordByText(text: String): Long = readingSince(text, 0)
    /**
     * Upserts the index entry and returns its row id.
     */
    override suspend fun insertBookStatus(index: IndexEntity): Long = database.inTransaction { indexInsertionAdapter.insertAndReturnId(index) }
    /**
     * Milliseconds read in the language given as bibliography, from local midnight 30 days ago
     * until now.
     */
    override suspend fun insertBibliography(bibliography: String): Long = readingSince(bibliography, 30)
    override suspend fun selectBooksByQuery(query: SupportSQLiteQuery): List<BookEntity> = database.rawQuery(query, ::readBook)
    /** A highlight's server id (RoomBookDataSource.updateHighlightsUniversalId). */
    override suspend fun updateBookFavouriteState(bookId: Long, favourite: Long) {
        database.execute("UPDATE HighlightEntity SET universalId = ? WHERE highlight_id = ?", favourite, bookId)
    }
    /**
     * The pairs are stored as one JSON string made by Converters, the same form bindBook writes
     * and readBook parses.
     */
    override suspend fun updateBookMeta(bookId: Long, meta: List<Pair<String, String>>): Int =
        database.execute("UPDATE BookEntity SET bookMeta = ? WHERE book_id = ?", converters.stringPairListToJson(meta), bookId)
    /**
     * All links in one transaction; a pair that clashes with a stored row replaces it.
     */
    override suspend fun insertBookAuthorCrossRefs(refs: List<BookAuthorCrossRef>): List<Long> =
        database.inTransaction { authorRefInsertionAdapter.insertAndReturnIdsList(refs) }
    override suspend fun insertBookAuthorCrossRef(ref: BookAuthorCrossRef) { database.inTransaction { authorRefInsertionAdapter.insert(ref) } }
    /**
     * Categories linked to the book through CategoryBookCrossRef; IN (?) holds just this one id.
     */
    override suspend fun getBookExtras(bookId: Long): List<CategoryEntity> =
        database.query("SELECT Category.* FROM Category INNER JOIN CategoryBookCrossRef ON Category.category_id = CategoryBookCrossRef.category_id WHERE CategoryBookCrossRef.book_id IN (?)", bookId, read = ::readCategory)
    /**
     * Inserts CategoryBookCrossRef rows in one transaction and returns their row ids.
     */
    override suspend fun insertBookAuthorRefs(refs: List<CategoryBookCrossRef>): List<Long> =
        database.inTransaction { categoryRefInsertionAdapter.insertAndReturnIdsList(refs) }
    /**
     * Stores a reading session; an id of 0 adds a new row, which readingSince later sums.
     */
    override suspend fun updateBookEntity(session: BookSessionEntity) { database.inTransaction { sessionInsertionAdapter.insert(session) } }
    /**
     * Stores the request log; a clashing row is replaced.
     */
    override suspend fun updateBooksApiLog(log: BooksApiRequestLog) { database.inTransaction { requestLogInsertionAdapter.insert(log) } }
    /**
     * Synchronous; newest downloadDate first, and books with no downloadDate come last because
     * SQLite orders NULL lowest.
     */
    override fun getRecentBooks(): List<BookEntity> =
        database.queryNow("SELECT * FROM BookEntity ORDER BY downloadDate DESC", read = ::readBook)
    /**
     * Each create() builds a new data source with its own pooled query, so paging can get a fresh
     * source after the previous one is invalidated.
     */
    override fun getBookDetailsPaged(bookId: Long): DataSource.Factory<Int, PageWithPart> =
        object : DataSource.Factory<Int, PageWithPart>() {
            // false loads pages outside a transaction, true registers the table observer at once,
            // and any change to PageEntity or PartEntity invalidates the source.
            override fun create(): DataSource<Int, PageWithPart> =
                object : LimitOffsetDataSource<PageWithPart>(database, acquireQuery("SELECT * FROM PageEntity WHERE book_id = ? ORDER BY page_number", bookId), false, true, "PageEntity", "PartEntity") {
                    // Called for each loaded range: reads that range's page rows, then their parts
                    // with one more query.
                    override fun convertRows(cursor: android.database.Cursor): List<PageWithPart> {
                        val pages = ArrayList<PageEntity>()
                        while (cursor.moveToNext()) pages.add(readPage(cursor))
                        return database.withParts(pages)
                    }
                }
        }
    /**
     * Books that have a stored keyword equal to the text.
     */
    override suspend fun getBookIdsByText(text: String): List<Long> =
        database.query("SELECT book_id FROM BookSearchKeyword WHERE keyword = ?", text) { it.getLong(0) }
    /**
     * Removes the file links of all listed books; returns the count.
     */
    override suspend fun deleteFileLinksByBookIds(bookIds: List<Long>): Int =
        database.execute("DELETE FROM FileLinksEntity WHERE book_id IN (:list)", bookIds)

    /**
     * Removes all pages of the listed books; returns the count.
     */
    override suspend fun deleteBookFiles(bookIds: List<Long>): Int =
        database.execute("DELETE FROM PageEntity WHERE book_id IN (:list)", bookIds)
    /**
     * Removes all parts of the listed books; returns the count.
     */
    override suspend fun deleteBookRecords(bookIds: List<Long>): Int =
        database.execute("DELETE FROM PartEntity WHERE book_id IN (:list)", bookIds)

    private companion object {
        // Shared by getAuthorsOfBook and bookAuthors; its one placeholder takes the book id.
        const val AUTHORS_OF_BOOK = "SELECT AuthorEntity.* FROM AuthorEntity INNER JOIN BookAuthorCrossRef ON AuthorEntity.author_id = BookAuthorCrossRef.author_id WHERE BookAuthorCrossRef.book_id = ?"
    }
}
