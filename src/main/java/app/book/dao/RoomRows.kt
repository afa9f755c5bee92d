/*
 * Supplies the shared machinery of the hand-written DAOs. acquireQuery and execute expand a List
 * argument into placeholders and bind values by type; query and rawQuery run reads through
 * CoroutinesRoom, queryNow runs them on the caller's thread, and every read ends in queryList,
 * which maps each row with a reader, then closes the cursor and releases the pooled query. Writes
 * go through execute, which compiles one statement in its own transaction, or through adapters
 * made by insertion and deletionOrUpdate, which BookDaoImpl wraps in inTransaction. The bind and
 * read functions fix each entity's column order and names, and withParts attaches parts to pages.
 */
package app.book.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.author.db.AuthorEntity
import app.cache.category.dao.CategoryEntity
import app.cache.queries.CollectionEntity
import app.data.entity.page.PageEntity
import app.data.entity.page.PageWithPart
import app.db.Converters
import java.util.Date
import java.util.concurrent.Callable

/**
 * What Room generates into every DAO implementation, written once for the DAO implementations that
 * are written by hand over the version 6 schema (BookDaoImpl, CollectionBookDaoImpl, MetaDaoImpl,
 * SearchKeywordDaoImpl): statements bound from arguments, cursors read into the entities column by
 * column, each call run through CoroutinesRoom as the generated code does.
 */
internal val converters = Converters()

/**
 * Binds one value by its runtime type: true becomes 1, a Date becomes its epoch milliseconds, Int
 * and Float are widened, and any other type is bound as its toString text.
 */
internal fun SupportSQLiteStatement.bindValue(index: Int, value: Any?) {
    when (value) {
        null -> bindNull(index)
        is String -> bindString(index, value)
        is Boolean -> bindLong(index, if (value) 1L else 0L)
        is Int -> bindLong(index, value.toLong())
        is Long -> bindLong(index, value)
        is Date -> bindLong(index, value.time)
        is Double -> bindDouble(index, value)
        is Float -> bindDouble(index, value.toDouble())
        else -> bindString(index, value.toString())
    }
}

/** A query with its arguments; a List argument stands for `(?,?,…)` at the `(:list)` mark. */
internal fun acquireQuery(sql: String, vararg args: Any?): RoomSQLiteQuery {
    // Arguments flattened in binding order, each list contributing all its elements in its place.
    val flat = ArrayList<Any?>()
    var text = sql
    for (arg in args) {
        // Each List replaces the first remaining (:list) mark, so lists must come in the order
        // their marks appear; e.g. "x = ? AND id IN (:list)" with ("a", [4, 7]) becomes "x = ? AND
        // id IN (?,?)" bound to "a", 4, 7.
        if (arg is List<*>) {
            val sb = StringBuilder()
            StringUtil.appendPlaceholders(sb, arg.size)
            text = text.replaceFirst("(:list)", "($sb)")
            flat.addAll(arg)
        } else {
            flat.add(arg)
        }
    }
    // Takes a query from Room's pool sized to the flattened count; queryList releases it
    // afterwards.
    val statement = RoomSQLiteQuery.acquire(text, flat.size)
    // SQLite positions start at 1; any Number is bound through toLong, and types not listed by
    // their toString text.
    flat.forEachIndexed { i, v ->
        when (v) {
            null -> statement.bindNull(i + 1)
            is String -> statement.bindString(i + 1, v)
            is Boolean -> statement.bindLong(i + 1, if (v) 1L else 0L)
            is Number -> statement.bindLong(i + 1, v.toLong())
            else -> statement.bindString(i + 1, v.toString())
        }
    }
    return statement
}

/**
 * Every read passes through here; maybeCopy false and no cancellation signal leave the cursor as
 * the database returns it.
 */
internal fun <T> RoomDatabase.queryList(query: SupportSQLiteQuery, read: (Cursor) -> T): List<T> {
    val cursor = DBUtil.query(this, query, false, null)
    try {
        // Presizes the list to the row count.
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) result.add(read(cursor))
        return result
    } finally {
        // Closed and released even when a reader throws, so the pooled query goes back to the
        // pool.
        cursor.close()
        if (query is RoomSQLiteQuery) query.release()
    }
}

internal fun <T> RoomDatabase.queryNow(sql: String, vararg args: Any?, read: (Cursor) -> T): List<T> {
    // Room's check that fails while a suspending transaction is active; otherwise the read runs on
    // the calling thread.
    assertNotSuspendingTransaction()
    return queryList(acquireQuery(sql, *args), read)
}

internal suspend fun <T> RoomDatabase.query(sql: String, vararg args: Any?, read: (Cursor) -> T): List<T> {
    val statement = acquireQuery(sql, *args)
    // false means no transaction; the CancellationSignal lets coroutine cancellation cancel the
    // running query.
    return CoroutinesRoom.execute(this, false, CancellationSignal(), Callable { queryList(statement, read) })
}

/**
 * Same path as query for a query the caller built; queryList releases it only when it is a
 * RoomSQLiteQuery.
 */
internal suspend fun <T> RoomDatabase.rawQuery(query: SupportSQLiteQuery, read: (Cursor) -> T): List<T> =
    CoroutinesRoom.execute(this, false, CancellationSignal(), Callable { queryList(query, read) })

/** An UPDATE or DELETE in its own transaction; the number of rows changed. */
internal suspend fun RoomDatabase.execute(sql: String, vararg args: Any?): Int =
    CoroutinesRoom.execute(this, true, Callable {
        // Same list expansion as acquireQuery, but the values are bound with bindValue, so
        // Boolean, Date and floating values get bindValue's forms.
        val flat = ArrayList<Any?>()
        var text = sql
        for (arg in args) {
            if (arg is List<*>) {
                val sb = StringBuilder()
                StringUtil.appendPlaceholders(sb, arg.size)
                text = text.replaceFirst("(:list)", "($sb)")
                flat.addAll(arg)
            } else flat.add(arg)
        }
        // A new statement is compiled on each call and closed in the finally.
        val statement = compileStatement(text)
        flat.forEachIndexed { i, v -> statement.bindValue(i + 1, v) }
        // Unless setTransactionSuccessful is reached, endTransaction rolls the change back.
        beginTransaction()
        try {
            // How many rows the UPDATE or DELETE changed, 0 when nothing matched.
            val rows = statement.executeUpdateDelete()
            setTransactionSuccessful()
            rows
        } finally {
            endTransaction()
            statement.close()
        }
    })

/**
 * Runs block inside a database transaction; if block throws, setTransactionSuccessful is skipped,
 * endTransaction rolls everything back and the exception reaches the caller.
 */
internal suspend fun <R> RoomDatabase.inTransaction(block: () -> R): R =
    CoroutinesRoom.execute(this, true, Callable {
        beginTransaction()
        try {
            val r = block()
            setTransactionSuccessful()
            r
        } finally {
            endTransaction()
        }
    })

/**
 * Room compiles createQuery's SQL once per adapter and reuses the statement, binding each entity
 * through bind; insertAndReturnId yields the new row id.
 */
internal fun <T> insertion(db: RoomDatabase, sql: String, bind: (SupportSQLiteStatement, T) -> Unit) =
    object : EntityInsertionAdapter<T>(db) {
        override fun createQuery() = sql
        override fun bind(stmt: SupportSQLiteStatement, value: T) = bind(stmt, value)
    }

/**
 * handle and handleMultiple run the statement once per entity and return the number of rows
 * changed.
 */
internal fun <T> deletionOrUpdate(db: RoomDatabase, sql: String, bind: (SupportSQLiteStatement, T) -> Unit) =
    object : EntityDeletionOrUpdateAdapter<T>(db) {
        override fun createQuery() = sql
        override fun bind(stmt: SupportSQLiteStatement, value: T) = bind(stmt, value)
    }

/**
 * Binds values at positions 1, 2, 3 in argument order, so the order must match the placeholders.
 */
internal fun SupportSQLiteStatement.bindAll(vararg values: Any?) =
    values.forEachIndexed { i, v -> bindValue(i + 1, v) }

/**
 * Throws IllegalArgumentException when the cursor lacks the column.
 */
private fun Cursor.col(name: String) = CursorUtil.getColumnIndexOrThrow(this, name)
/**
 * These getters return null for SQL NULL instead of the cursor's 0 or empty default.
 */
internal fun Cursor.str(name: String): String? = col(name).let { if (isNull(it)) null else getString(it) }
internal fun Cursor.long(name: String): Long? = col(name).let { if (isNull(it)) null else getLong(it) }
internal fun Cursor.int(name: String): Int? = col(name).let { if (isNull(it)) null else getInt(it) }
/**
 * Any nonzero integer reads as true.
 */
internal fun Cursor.bool(name: String): Boolean? = int(name)?.let { it != 0 }
/**
 * Reads epoch milliseconds and hands them to Converters; a NULL column passes null to the
 * converter.
 */
internal fun Cursor.date(name: String): Date? = converters.timestampToDate(long(name))

// ---- the schema's rows (column names as GrandDatabase_Impl creates them) ----

internal const val BOOK_COLUMNS = "`book_id`,`type`,`source`,`language`,`title`,`publicationDate`,`pdfUrl`,`pdfPrintUrl`,`imageUrl`,`colors`,`pagesCount`,`creationDate`,`updatedDate`,`isDeleted`,`isActive`,`isOnAuthorInfo`,`downloadStatus`,`downloadDate`,`favourite`,`reads`,`description`,`bookMeta`,`version`,`bibliography`,`downloads`,`info`,`views`,`readersChoice`,`printStatus`,`files`,`featured`"

/**
 * 31 values in BOOK_COLUMNS order; colors and bookMeta are stored as JSON text, and files only
 * when present.
 */
internal fun bindBook(s: SupportSQLiteStatement, b: BookEntity) = s.bindAll(
    b.bookId, b.type, b.source, b.language, b.title, b.publicationDate, b.pdfUrl, b.pdfPrintUrl, b.imageUrl,
    converters.stringListToJson(b.colors), b.pagesCount, b.creationDate, b.updatedDate, b.isDeleted, b.isActive,
    b.isOnAuthorInfo, b.downloadStatus, b.downloadDate, b.favourite, b.reads, b.description,
    converters.stringPairListToJson(b.bookMeta), b.version, b.bibliography, b.downloads, b.info, b.views,
    b.readersChoice, b.printStatus, b.files?.let { converters.bookLinksToJson(it) }, b.featured
)

/**
 * Columns read with !! throw NullPointerException on NULL; colors and bookMeta fall back to empty
 * lists when the converter returns null.
 */
internal fun readBook(c: Cursor) = BookEntity(
    c.long("book_id")!!, c.int("type"), c.str("source"), c.str("language"), c.str("title")!!, c.date("publicationDate"),
    c.str("pdfUrl"), c.str("pdfPrintUrl"), c.str("imageUrl"), converters.jsonToStringList(c.str("colors")) ?: emptyList(),
    c.int("pagesCount"), c.date("creationDate"), c.date("updatedDate"), c.bool("isDeleted"), c.bool("isActive"),
    c.bool("isOnAuthorInfo")!!, c.str("downloadStatus")!!, c.date("downloadDate"), c.bool("favourite")!!, c.int("reads")!!,
    c.str("description"), converters.jsonToStringPairList(c.str("bookMeta")) ?: emptyList(), c.int("version")!!,
    c.str("bibliography"), c.int("downloads")!!, c.str("info"), c.int("views")!!, c.int("readersChoice")!!,
    c.int("printStatus"), converters.jsonToBookLinks(c.str("files")), c.int("featured")!!
)

/**
 * An id of 0 is bound as NULL for a new page.
 */
internal fun bindPage(s: SupportSQLiteStatement, p: PageEntity) = s.bindAll(
    p.id.takeIf { it != 0L }, p.bookId, p.partId, p.pageId, p.pageNumber, p.bookmarked, p.content, p.searchContent, p.seal
)

/**
 * Every column is read with !!, so a NULL in any of them throws.
 */
internal fun readPage(c: Cursor) = PageEntity(
    c.long("page_id")!!, c.long("book_id")!!, c.int("part_id")!!, c.long("page_id_book")!!, c.int("page_number")!!,
    c.bool("bookmarked")!!, c.str("content")!!, c.str("searchContent")!!, c.str("seal")!!
)

internal fun readPart(c: Cursor) = PartEntity(c.int("part_id")!!, c.long("book_id")!!, c.str("name")!!, c.str("pdf_url"))

/**
 * Order matches the note insert statement; an id of 0 binds NULL.
 */
internal fun bindNote(s: SupportSQLiteStatement, n: NoteEntity) = s.bindAll(
    n.id.takeIf { it != 0L }, n.bookId, n.pageId, n.createdAt, n.updatedAt, n.start, n.end, n.note, n.selectedText,
    n.universalId, n.similarityIndex
)

/**
 * created_at and updated_at are read as text; universalId and similarityIndex may be null.
 */
internal fun readNote(c: Cursor) = NoteEntity(
    c.long("note_id")!!, c.long("book_id")!!, c.long("page_id")!!, c.str("created_at")!!, c.str("updated_at")!!,
    c.int("start")!!, c.int("end")!!, c.str("note")!!, c.str("selectedText")!!, c.long("universalId"), c.int("similarityIndex")
)

/**
 * Order matches the highlight insert statement; an id of 0 binds NULL.
 */
internal fun bindHighlight(s: SupportSQLiteStatement, h: HighlightEntity) = s.bindAll(
    h.id.takeIf { it != 0L }, h.bookId, h.pageId, h.selectedText, h.start, h.end, h.color, h.universalId, h.similarityIndex
)

internal fun readHighlight(c: Cursor) = HighlightEntity(
    c.long("highlight_id")!!, c.long("book_id")!!, c.long("page_id")!!, c.str("selectedText")!!, c.int("start")!!,
    c.int("end")!!, c.int("color")!!, c.long("universalId"), c.int("similarityIndex")
)

internal fun readIndex(c: Cursor) = IndexEntity(
    c.long("index_id")!!, c.long("book_id")!!, c.long("parent_id")!!, c.int("page_id")!!, c.int("title_level")!!,
    c.str("title")!!, c.str("part_name")!!
)

/**
 * Only author_id, meta_id, name and isActive are required; the rest may be null.
 */
internal fun readAuthor(c: Cursor) = AuthorEntity(
    c.int("author_id")!!, c.long("meta_id")!!, c.str("name")!!, c.str("longName"), c.date("deathDate"),
    c.str("deathDateString"), c.str("resume"), c.date("creationDate"), c.date("updateDate"), c.bool("isDeleted"),
    c.int("bookCount"), c.date("booksUpdateDate"), c.long("rank"), c.bool("isFollowed"), c.bool("isActive")!!, c.str("lang")
)

/**
 * childrenIds is JSON text, read as an empty list when the converter returns null.
 */
internal fun readCategory(c: Cursor) = CategoryEntity(
    c.int("category_id")!!, c.int("meta_id")!!, c.str("name")!!, converters.jsonToIntList(c.str("childrenIds")) ?: emptyList(),
    c.bool("isActive"), c.int("booksCount"), c.date("creationDate"), c.date("updateDate"), c.bool("isDeleted"),
    c.str("imageUrl"), c.str("imagePath"), c.date("booksLastUpdate"), c.str("language"), c.int("order")!!
)

internal fun readCollection(c: Cursor) = CollectionEntity(
    c.long("collection_id")!!, c.str("title")!!, c.date("creationDate")!!, c.long("universalId")!!, c.bool("removed")!!
)

/** Pages with the part each one belongs to (the @Relation of PageWithPart). */
internal fun RoomDatabase.withParts(pages: List<PageEntity>): List<PageWithPart> {
    // Skips the part query when there are no pages.
    if (pages.isEmpty()) return emptyList()
    // One query for all distinct part ids, keyed by id; e.g. pages in parts 2, 2 and 5 ask for IN
    // (?,?) bound to 2 and 5.
    val parts = queryList(acquireQuery("SELECT * FROM PartEntity WHERE part_id IN (:list)", pages.map { it.partId }.distinct()), ::readPart)
        .associateBy { it.id }
    return pages.map { PageWithPart(it, parts[it.partId] ?: PartEntity(it.partId, it.bookId, "", null)) }
}
