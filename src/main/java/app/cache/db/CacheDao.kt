/*
 * Room access to a queue of operations: each operation_table row holds a status and timestamps,
 * and one row in a child table (bookmark, note, favorite, read, view, download, collection) points
 * back to it through op_id. The foreign key needs the parent first, so callers insert the
 * OperationEntity and put the returned id into the child's opId before inserting the child.
 * Relation queries read the queue back with children attached, and deleting an operation cascades
 * to them.
 */
package app.cache.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CacheDao {

    // Insert a new operation
    @Insert
    suspend fun insertOperation(operationEntity: OperationEntity): Long


    // Get operations with status "pending" or "executing" and order by requestAt (oldest first)
    @Transaction
    @Query("SELECT * FROM operation_table WHERE status IN ('pending', 'executing') ORDER BY requestAt ASC")
    suspend fun getPageAndOperations(): List<BookmarkAndOperations>

    @Transaction
    @Query("SELECT * FROM operation_table WHERE status IN ('pending', 'executing') ORDER BY requestAt ASC")
    suspend fun getReadBooksAndOperations(): List<ReadBooksAndOperations>

    @Transaction
    @Query("SELECT * FROM operation_table WHERE status IN ('pending', 'executing') ORDER BY requestAt ASC")
    suspend fun getCollectionsAndOperations(): List<CollectionsAndOperations>

    /**
     * No status filter and no ORDER BY, so this returns operations in every status, in whatever
     * order SQLite returns them.
     */
    @Transaction
    @Query("SELECT * FROM operation_table")
    suspend fun getAllCollectionsAndOperations(): List<CollectionsAndOperations>

    @Transaction
    @Query("SELECT * FROM operation_table WHERE status IN ('pending', 'executing') ORDER BY requestAt ASC")
    suspend fun getFavoriteAndOperations(): List<FavoriteAndOperations>

    @Transaction
    @Query("SELECT * FROM operation_table WHERE status IN ('pending', 'executing') ORDER BY requestAt ASC")
    suspend fun getViewBooksAndOperations(): List<ViewBooksAndOperations>

    @Transaction
    @Query("SELECT * FROM operation_table WHERE status IN ('pending', 'executing') ORDER BY requestAt ASC")
    suspend fun getDownloadAndOperations(): List<DownloadAndOperations>

    @Transaction
    @Query("SELECT * FROM operation_table WHERE status IN ('pending', 'executing') ORDER BY requestAt ASC")
    suspend fun getNoteAndOperations(): List<NoteAndOperations>

    /**
     * Like getAllCollectionsAndOperations, but with each operation's note row attached.
     */
    @Transaction
    @Query("SELECT * FROM operation_table")
    suspend fun getAllNoteOperations(): List<NoteAndOperations>

    // Insert page bookmark
    @Insert
    suspend fun insertPageBookmark(pageBookmarkEntity: PageBookmarkEntity): Long

    // Get PageBookmarkEntity by ID
    @Query("SELECT * FROM page_bookmark_table WHERE id = :id")
    suspend fun getPageBookmark(id: Long): PageBookmarkEntity?

    // Delete the given operation rows
    @Delete
    suspend fun deleteOperations(operations: List<OperationEntity>)

    // Get an OperationEntity with id greater than the given id
    @Query("SELECT * FROM operation_table WHERE id > :id")
    suspend fun getOperation(id: Long): OperationEntity

    // Get PageBookmark by bookId and pageId
    @Query("SELECT * FROM page_bookmark_table WHERE bookId = :bookId AND pageId = :pageId")
    suspend fun getPageBookmarkByPage(pageId: Long, bookId: Long): PageBookmarkEntity?

    // Get a list of operations by their IDs
    @Query("SELECT * FROM operation_table WHERE id IN (:ids)")
    suspend fun getOperationsByIds(ids: List<Long>): List<OperationEntity>

    /**
     * Renames every queued collection row with this collectionId, whatever its bookId; an unknown
     * id changes nothing.
     */
    @Query("UPDATE collection_operation_table SET collectionName = :collectionName WHERE collectionId = :collectionId")
    suspend fun updateCollectionName(collectionName: String, collectionId: Long)

    /**
     * Deletes only the bookmark child; its operation row stays, whereas deleteOperation removes
     * the operation and its children by cascade.
     */
    @Query("DELETE FROM page_bookmark_table WHERE id = :id")
    suspend fun deletePageBookmark(id: Long)

    // Insert note operation
    @Insert
    suspend fun insertNoteOperation(noteOperationEntity: NoteOperationEntity): Long

    // Get NoteOperationEntity by ID
    @Query("SELECT * FROM note_operation_table WHERE id = :id")
    suspend fun getNoteOperationEntity(id: Long): NoteOperationEntity?

    @Query("SELECT * FROM note_operation_table WHERE id = :id")
    suspend fun getNoteOperation(id: Long): NoteOperationEntity?

    @Query("DELETE FROM operation_table WHERE id = :id")
    suspend fun deleteOperation(id: Long)

    /**
     * Any status other than 'pending' or 'executing' drops the row from the pending queries, but
     * the getAll queries still return it.
     */
    @Query("UPDATE operation_table SET status = :status WHERE id = :id")
    suspend fun updateOperationStatus(id: Long, status: String)

    /**
     * FavoriteEntity.id auto-generates, so the default 0 lets SQLite assign the key returned here.
     */
    @Insert
    suspend fun insertFavoriteEntity(favoriteEntity: FavoriteEntity): Long

    @Query("SELECT * FROM favorite_table WHERE id = :id")
    suspend fun getFavoriteEntityById(id: Long): FavoriteEntity?


    @Insert
    suspend fun insertViewBooks(viewBooksEntity: ViewBooksEntity): Long

    /**
     * Looks up by row id, while deleteViewBooks below deletes every row of a bookId.
     */
    @Query("SELECT * FROM viewbooks_table WHERE id = :id")
    suspend fun getViewBooks(id: Long): ViewBooksEntity?

    @Query("DELETE FROM viewbooks_table WHERE bookId = :id")
    suspend fun deleteViewBooks(id: Long)

    @Insert
    suspend fun insertReadBook(readBookEntity: ReadBookEntity): Long

    @Query("SELECT * FROM read_table WHERE id = :id")
    suspend fun getReadBook(id: Long): ReadBookEntity?

    @Query("DELETE FROM read_table WHERE bookId = :id")
    suspend fun deleteReadBook(id: Long)

    @Query("SELECT * FROM favorite_table WHERE id = :id")
    suspend fun getFavoriteEntity(id: Long): FavoriteEntity?

    @Insert
    suspend fun insertCollectionOperation(collectionOperationEntity: CollectionOperationEntity):Long

    /**
     * Matches bookId, not the row id; if several rows share it Room returns only one, and null if
     * none.
     */
    @Query("SELECT * FROM collection_operation_table WHERE bookId = :id")
    suspend fun getCollectionOperation(id: Long): CollectionOperationEntity?

    @Insert
    suspend fun insertDownloadEntity(downloadEntity: DownloadEntity): Long

    /**
     * Also keyed by bookId rather than the generated id.
     */
    @Query("SELECT * FROM downlaod_table WHERE bookId = :id")
    suspend fun getDownloadEntity(id: Long): DownloadEntity?


    @Query("SELECT * FROM collection_operation_table WHERE collectionId = :id")
    suspend fun getCollectionOperationById(id: Long): CollectionOperationEntity?


    @Query("DELETE FROM collection_operation_table WHERE collectionId = :id")
    suspend fun deleteCollectionOperation(id: Long)

    // The members below are the ones OperationDataSource calls, under the names OperationDaoImpl
    // (the implementation over the schema's OperationEntity tables) gives them.

    suspend fun updateOperations(operations: List<OperationEntity>)

    suspend fun getHighlightAndOperations(): List<NoteAndOperations>

    suspend fun getBookmarkAndOperations(): List<BookmarkAndOperations>

    suspend fun removeNoteOperation(id: Long)

    suspend fun removePageBookmark(id: Long)

    /**
     * Takes a collectionId, the key getCollectionOperationById and deleteCollectionOperation also
     * use.
     */
    suspend fun removeCollection(collectionId: Long)

    suspend fun getCollectionBooksAndOperations(): List<CollectionsAndOperations>

    suspend fun removeDownload(id: Long)

    suspend fun updateNoteComment(comment: String, id: Long)

    suspend fun getCollectionOperationByCollectionId(collectionId: Long): CollectionOperationEntity?

    suspend fun removeFavorite(id: Long)
}
