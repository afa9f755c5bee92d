package app.data

import app.reader.model.CollectionOperation
import app.reader.model.DownloadOperations
import app.reader.model.FavoriteOperation
import app.reader.model.NoteOperation
import app.reader.model.Operation
import app.reader.model.PageBookmarkOperation
import app.reader.model.ReadBookOperations
import app.reader.model.ViewBooksOperations

/**
 * Storage operations for reader items. Every save, fetch and delete reports through Result except
 * deleteDownload, which returns nothing to the caller.
 */
interface OperationDataSource {

    /**
     * Each save returns a Result of the same type it takes, so callers get a Success with content
     * or a Failure with its exception.
     */
    suspend fun saveReadingPosition(item: ViewBooksOperations): Result<ViewBooksOperations>
    suspend fun saveCategory(item: Operation): Result<Operation>
    suspend fun saveBook(item: FavoriteOperation): Result<FavoriteOperation>
    suspend fun saveAuthor(item: PageBookmarkOperation): Result<PageBookmarkOperation>
    suspend fun saveCollection(item: ReadBookOperations): Result<ReadBookOperations>
    suspend fun saveBookEntry(item: NoteOperation): Result<NoteOperation>
    suspend fun saveNote(item: CollectionOperation): Result<CollectionOperation>

    suspend fun fetchBooks() : Result<List<NoteOperation>>
    suspend fun fetchLocalBooks() : Result<List<NoteOperation>>
    suspend fun fetchFavourites() : Result<List<CollectionOperation>>
    suspend fun fetchCollections() : Result<List<CollectionOperation>>
    suspend fun fetchPages() : Result<List<ReadBookOperations>>
    suspend fun fetchAuthors() : Result<List<PageBookmarkOperation>>
    suspend fun fetchBookParts() : Result<List<FavoriteOperation>>
    suspend fun fetchSyncedItems() : Result<List<DownloadOperations>>
    suspend fun fetchBookmarks() : Result<List<ViewBooksOperations>>
    suspend fun deleteDownload(username:String,bookId:Long)

    //delete methods
    suspend fun deleteBook(bookId:Long) : Result<Long>
    /**
     * Batch form of deleteBook. The result carries a list of ids instead of one id.
     */
    suspend fun deleteBooks(bookIds: List<Long>) : Result<List<Long>>
    suspend fun deleteCollection(collectionId:Long) : Result<Long>
    suspend fun deleteNote(bookId:Long) : Result<Long>
    suspend fun getNameById(typeId:Long,type : String):Result<String>
    /**
     * countItems and updateCount take the same two Long parameters and both report a Long through
     * Result.
     */
    suspend fun countItems(countType : Long,finalType: Long):Result<Long>
    suspend fun updateCount(countType : Long,finalType: Long):Result<Long>


}
