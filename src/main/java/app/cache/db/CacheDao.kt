package app.cache.db

import androidx.room.Dao

/**
 * The pending sync operations and their detail rows, as OperationDaoImpl (the decompiled
 * implementation over the schema's OperationEntity tables) implements them.
 */
@Dao
interface CacheDao {
    suspend fun insertCollectionOperation(collectionOperationEntity: CollectionOperationEntity): Long

    suspend fun insertFavoriteEntity(favoriteEntity: FavoriteEntity): Long

    suspend fun getNoteAndOperations(): List<NoteAndOperations>

    suspend fun updateOperationStatus(opId: Long, status: String)

    suspend fun insertOperation(operationEntity: OperationEntity): Long

    suspend fun getReadBooksAndOperations(): List<ReadBooksAndOperations>

    suspend fun insertReadBook(readBookEntity: ReadBookEntity): Long

    suspend fun getViewBooksAndOperations(): List<ViewBooksAndOperations>

    suspend fun getPageBookmark(id: Long): PageBookmarkEntity?

    suspend fun getPageBookmarkByPage(pageId: Long, bookId: Long): PageBookmarkEntity?

    suspend fun getReadBook(id: Long): ReadBookEntity?

    suspend fun getNoteOperationEntity(id: Long): NoteOperationEntity?

    suspend fun updateOperations(operations: List<OperationEntity>)

    suspend fun getHighlightAndOperations(): List<NoteAndOperations>

    suspend fun getBookmarkAndOperations(): List<BookmarkAndOperations>

    suspend fun removeNoteOperation(id: Long)

    suspend fun getFavoriteAndOperations(): List<FavoriteAndOperations>

    suspend fun getOperation(opId: Long): OperationEntity?

    suspend fun getViewBooks(id: Long): ViewBooksEntity?

    suspend fun insertNoteOperation(noteOperationEntity: NoteOperationEntity): Long

    suspend fun getOperationsByIds(ids: List<Long>): List<OperationEntity>

    suspend fun getCollectionsAndOperations(): List<CollectionsAndOperations>

    suspend fun removePageBookmark(id: Long)

    suspend fun removeCollection(collectionId: Long)

    suspend fun getFavoriteEntity(bookId: Long): FavoriteEntity?

    suspend fun getCollectionBooksAndOperations(): List<CollectionsAndOperations>

    suspend fun getFavoriteEntityById(id: Long): FavoriteEntity?

    suspend fun removeDownload(id: Long)

    suspend fun getNoteOperation(noteId: Long): NoteOperationEntity?

    suspend fun insertDownloadEntity(downloadEntity: DownloadEntity): Long

    suspend fun updateNoteComment(comment: String, id: Long)

    suspend fun getCollectionOperation(id: Long): CollectionOperationEntity?

    suspend fun getDownloadEntity(bookId: Long): DownloadEntity?

    suspend fun insertViewBooks(viewBooksEntity: ViewBooksEntity): Long

    suspend fun getDownloadAndOperations(): List<DownloadAndOperations>

    suspend fun insertPageBookmark(pageBookmarkEntity: PageBookmarkEntity): Long

    suspend fun getCollectionOperationByCollectionId(collectionId: Long): CollectionOperationEntity?

    suspend fun removeFavorite(id: Long)
}
