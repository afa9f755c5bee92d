/*
 * Room data access for collections, the books cached with them, and the link tables between them.
 * Collection and book rows are written here directly. Links go to CollectionsBooksCrossRef or
 * CategoryBookCrossRef, and the two relation reads load a collection's books or a book's
 * collections. Links need both parent rows to exist, and deleting or replacing a parent cascades
 * to its CollectionsBooksCrossRef rows.
 */
package app.cache.queries

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.book.dao.BookAuthorCrossRef
import app.book.dao.BookEntity
import app.cache.category.dao.CategoryBookCrossRef

@Dao
interface CollectionDao {
    // Colecciones
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollection(collection: CollectionEntity): Long

    @Query("select * from CollectionEntity where id = :id")
    suspend fun getCollectionById(id: Long): CollectionEntity?

    @Query("select * from CollectionEntity where title = :title")
    suspend fun getCollectionByTitle(title: String): CollectionEntity?

    @Query("SELECT COUNT(*) FROM CollectionsBooksCrossRef WHERE bookId = :bookId AND collectionId = :collectionId")
    suspend fun countBooksInCollection(collectionId: Long, bookId: Long): Int

    @Query("Select * from CollectionEntity")
    @Transaction
    suspend fun getCollectionsWithBooks(): List<CollectionBooks>

    @Update
    suspend fun updateCollection(altered: CollectionEntity)

    @Query("select id from CollectionEntity where title = :title")
    suspend fun getCollectionIdByTitle(title: String): Long

    /**
     * Deleting a collection also removes its book links through the foreign key cascade.
     */
    @Delete
    suspend fun deleteCollections(collections: List<CollectionEntity>)

    @Query("select * from BookEntity where id = :bookId")
    suspend fun getBookById(bookId: Long): BookEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBooksReturningIds(books: List<BookEntity>): List<Long>

    @Update
    suspend fun updateBook(book: BookEntity)

    // Cross-references

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollectionBookCrossRef(crossRef: CollectionsBooksCrossRef)

    /**
     * Re-adding an existing (collectionId, bookId) pair replaces it instead of failing. A link
     * whose collection or book does not exist fails the foreign key check.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollectionBookCrossRefs(crossRefs: List<CollectionsBooksCrossRef>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollectionBookCrossRefsReturningIds(crossRefs: List<CollectionsBooksCrossRef>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategoryBookCrossRef(crossRef: CategoryBookCrossRef)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookCollectionCrossRef(crossRef: BookAuthorCrossRef)

    @Transaction
    @Query("SELECT * FROM BookEntity WHERE id = :bookId")
    suspend fun getBookCollections(bookId: Long): BookCollections?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollections(collections: List<CollectionEntity>): List<Long>

    @Delete
    suspend fun removeBooks(collections: List<BookEntity>)

    /**
     * A book whose id already exists is deleted and reinserted, which cascades away its collection
     * links.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBooks(books: List<BookEntity>): List<Long>

}
