/*
 * Reads and writes collections and books, and the link tables that tie books to collections,
 * categories and authors. Each write goes through an adapter built once per DAO instance from a
 * fixed SQL statement and a lambda that binds an entity's fields in the statement's placeholder
 * order. Every write method runs its adapter inside database.inTransaction. Single-row reads use
 * database.query and map rows with readCollection or readBook. The two methods that join tables
 * run several queries inside one transaction.
 */
package app.cache.queries

import androidx.room.RoomDatabase
import app.book.dao.BOOK_COLUMNS
import app.book.dao.BookAuthorCrossRef
import app.book.dao.BookEntity
import app.book.dao.bindAll
import app.book.dao.bindBook
import app.book.dao.deletionOrUpdate
import app.book.dao.inTransaction
import app.book.dao.insertion
import app.book.dao.query
import app.book.dao.queryList
import app.book.dao.acquireQuery
import app.book.dao.readBook
import app.book.dao.readCollection
import app.cache.category.dao.CategoryBookCrossRef

/** CollectionDao over the schema's CollectionEntity / CollectionsBooksCrossRef tables (in the shape of the generated DAOs). */
class CollectionBookDaoImpl(private val database: RoomDatabase) : CollectionDao {
    /**
     * nullif binds an id of 0 as NULL. Under OR REPLACE, a collection whose key already exists is
     * overwritten instead of rejected.
     */
    private val collectionInsertionAdapter = insertion<CollectionEntity>(database,
        "INSERT OR REPLACE INTO `CollectionEntity` (`collection_id`,`title`,`creationDate`,`universalId`,`removed`) VALUES (nullif(?, 0),?,?,?,?)"
    ) { s, c -> s.bindAll(c.id, c.title, c.creationDate, c.universalId, c.removed) }
    /**
     * c.id is bound twice: first to rewrite collection_id to the same value, then as the sixth
     * placeholder in the WHERE clause. With OR ABORT, a constraint clash fails the statement.
     */
    private val collectionUpdateAdapter = deletionOrUpdate<CollectionEntity>(database,
        "UPDATE OR ABORT `CollectionEntity` SET `collection_id` = ?,`title` = ?,`creationDate` = ?,`universalId` = ?,`removed` = ? WHERE `collection_id` = ?"
    ) { s, c -> s.bindAll(c.id, c.title, c.creationDate, c.universalId, c.removed, c.id) }
    private val collectionDeletionAdapter = deletionOrUpdate<CollectionEntity>(database,
        "DELETE FROM `CollectionEntity` WHERE `collection_id` = ?") { s, c -> s.bindAll(c.id) }
    /**
     * The placeholder count must equal the number of columns in BOOK_COLUMNS, which bindBook fills
     * from 1 to 31. There is no nullif here, so the book id is stored exactly as bindBook binds
     * it.
     */
    private val bookInsertionAdapter = insertion<BookEntity>(database,
        "INSERT OR REPLACE INTO `BookEntity` ($BOOK_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", ::bindBook)
    /**
     * The SET list is built by splitting BOOK_COLUMNS on commas, so that constant must stay a
     * plain comma-separated column list. bindBook fills placeholders 1 to 31, and the WHERE key
     * takes 32. Adding a book column means changing the insert's placeholder count and this index
     * as well.
     */
    private val bookUpdateAdapter = deletionOrUpdate<BookEntity>(database,
        "UPDATE OR ABORT `BookEntity` SET " + BOOK_COLUMNS.split(",").joinToString(",") { "$it = ?" } + " WHERE `book_id` = ?"
    ) { s, b -> bindBook(s, b); s.bindLong(32, b.bookId) }
    private val bookDeletionAdapter = deletionOrUpdate<BookEntity>(database,
        "DELETE FROM `BookEntity` WHERE `book_id` = ?") { s, b -> s.bindAll(b.bookId) }
    /**
     * The link inserts bind their two ids in the order of their column lists: collectionId then
     * bookId here, categoryId then bookId and book_id then author_id below.
     */
    private val crossRefInsertionAdapter = insertion<CollectionsBooksCrossRef>(database,
        "INSERT OR REPLACE INTO `CollectionsBooksCrossRef` (`collection_id`,`book_id`) VALUES (?,?)"
    ) { s, r -> s.bindAll(r.collectionId, r.bookId) }
    private val categoryRefInsertionAdapter = insertion<CategoryBookCrossRef>(database,
        "INSERT OR REPLACE INTO `CategoryBookCrossRef` (`category_id`,`book_id`) VALUES (?,?)"
    ) { s, r -> s.bindAll(r.categoryId, r.bookId) }
    private val authorRefInsertionAdapter = insertion<BookAuthorCrossRef>(database,
        "INSERT OR REPLACE INTO `BookAuthorCrossRef` (`book_id`,`author_id`) VALUES (?,?)"
    ) { s, r -> s.bindAll(r.book_id, r.author_id) }

    override suspend fun insertCollection(collection: CollectionEntity): Long =
        database.inTransaction { collectionInsertionAdapter.insertAndReturnId(collection) }

    override suspend fun getCollectionById(id: Long): CollectionEntity? =
        database.query("SELECT * FROM CollectionEntity WHERE collection_id = ?", id, read = ::readCollection).firstOrNull()

    override suspend fun getCollectionByTitle(title: String): CollectionEntity? =
        database.query("SELECT * FROM CollectionEntity WHERE title = ?", title, read = ::readCollection).firstOrNull()

    /**
     * bookId is passed first to match the placeholder order in the SQL. COUNT(*) always returns
     * one row, so first() always has a value; 0 means the book is not linked to that collection.
     */
    override suspend fun countBooksInCollection(collectionId: Long, bookId: Long): Int =
        database.query("SELECT COUNT(*) FROM CollectionsBooksCrossRef WHERE book_id = ? AND collection_id = ?", bookId, collectionId) { it.getInt(0) }.first()

    /**
     * Runs one book query per collection, all inside a single inTransaction block. A collection
     * with no linked books gets an empty list, because the inner join yields no rows for it.
     */
    override suspend fun getCollectionsWithBooks(): List<CollectionBooks> = database.inTransaction {
        database.queryList(acquireQuery("SELECT * FROM CollectionEntity"), ::readCollection).map { c ->
            CollectionBooks(c, database.queryList(acquireQuery("SELECT BookEntity.* FROM BookEntity INNER JOIN CollectionsBooksCrossRef ON BookEntity.book_id = CollectionsBooksCrossRef.book_id WHERE CollectionsBooksCrossRef.collection_id = ?", c.id), ::readBook))
        }
    }

    override suspend fun updateCollection(altered: CollectionEntity) {
        database.inTransaction { collectionUpdateAdapter.handle(altered) }
    }

    /**
     * Unlike getCollectionByTitle, first() throws when no collection has this title. If several
     * collections share the title, the row SQLite returns first is used.
     */
    override suspend fun getCollectionIdByTitle(title: String): Long =
        database.query("SELECT collection_id FROM CollectionEntity WHERE title = ?", title) { it.getLong(0) }.first()

    /**
     * Each entity is matched by collection_id alone, and its row is removed outright. The removed
     * column, written by the insert and update adapters, is not involved here.
     */
    override suspend fun deleteCollections(collections: List<CollectionEntity>) {
        database.inTransaction { collectionDeletionAdapter.handleMultiple(collections) }
    }

    override suspend fun getBookById(bookId: Long): BookEntity? =
        database.query("SELECT * FROM BookEntity WHERE book_id = ?", bookId, read = ::readBook).firstOrNull()

    /**
     * Uses the same adapter and returns the same result as insertBooks at the end of the class.
     */
    override suspend fun insertBooksReturningIds(books: List<BookEntity>): List<Long> =
        database.inTransaction { bookInsertionAdapter.insertAndReturnIdsList(books) }

    override suspend fun updateBook(book: BookEntity) {
        database.inTransaction { bookUpdateAdapter.handle(book) }
    }

    override suspend fun insertCollectionBookCrossRef(crossRef: CollectionsBooksCrossRef) {
        database.inTransaction { crossRefInsertionAdapter.insert(crossRef) }
    }

    override suspend fun insertCollectionBookCrossRefs(crossRefs: List<CollectionsBooksCrossRef>) {
        database.inTransaction { crossRefInsertionAdapter.insert(crossRefs) }
    }

    override suspend fun insertCollectionBookCrossRefsReturningIds(crossRefs: List<CollectionsBooksCrossRef>): List<Long> =
        database.inTransaction { crossRefInsertionAdapter.insertAndReturnIdsList(crossRefs) }

    override suspend fun insertCategoryBookCrossRef(crossRef: CategoryBookCrossRef) {
        database.inTransaction { categoryRefInsertionAdapter.insert(crossRef) }
    }

    override suspend fun insertBookCollectionCrossRef(crossRef: BookAuthorCrossRef) {
        database.inTransaction { authorRefInsertionAdapter.insert(crossRef) }
    }

    /**
     * Returns null when the book row is missing, before the collections query runs. A book that
     * belongs to no collection comes back with an empty list.
     */
    override suspend fun getBookCollections(bookId: Long): BookCollections? = database.inTransaction {
        val book = database.queryList(acquireQuery("SELECT * FROM BookEntity WHERE book_id = ?", bookId), ::readBook).firstOrNull()
            ?: return@inTransaction null
        BookCollections(book, database.queryList(acquireQuery("SELECT CollectionEntity.* FROM CollectionEntity INNER JOIN CollectionsBooksCrossRef ON CollectionEntity.collection_id = CollectionsBooksCrossRef.collection_id WHERE CollectionsBooksCrossRef.book_id = ?", bookId), ::readCollection))
    }

    override suspend fun insertCollections(collections: List<CollectionEntity>): List<Long> =
        database.inTransaction { collectionInsertionAdapter.insertAndReturnIdsList(collections) }

    /**
     * Each entity is matched only by its book_id; its other fields play no part in the delete.
     */
    override suspend fun removeBooks(collections: List<BookEntity>) {
        database.inTransaction { bookDeletionAdapter.handleMultiple(collections) }
    }

    override suspend fun insertBooks(books: List<BookEntity>): List<Long> =
        database.inTransaction { bookInsertionAdapter.insertAndReturnIdsList(books) }
}
