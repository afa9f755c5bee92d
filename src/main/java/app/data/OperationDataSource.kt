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
 * updateOperationState, which returns nothing to the caller.
 */
interface OperationDataSource {

    /**
     * Each save returns a Result of the same type it takes, so callers get a Success with content
     * or a Failure with its exception.
     */
    suspend fun addViewBookOperation(viewBook: ViewBooksOperations): Result<ViewBooksOperations>
    suspend fun addOperations(operation: Operation): Result<Operation>
    suspend fun addFavouriteOperation(favourite: FavoriteOperation): Result<FavoriteOperation>
    suspend fun addPageBookmarkOperation(pageBookmark: PageBookmarkOperation): Result<PageBookmarkOperation>
    suspend fun addReadsBook(readBook: ReadBookOperations): Result<ReadBookOperations>
    suspend fun addNoteOperation(note: NoteOperation): Result<NoteOperation>
    suspend fun addCollectionOperation(collectionOperation: CollectionOperation): Result<CollectionOperation>

    suspend fun getAllNoteOperation() : Result<List<NoteOperation>>
    suspend fun getAllHighlightsOperation() : Result<List<NoteOperation>>
    suspend fun getAllCollectionOperation() : Result<List<CollectionOperation>>
    suspend fun getAllCollectionOperationByCollectionName() : Result<List<CollectionOperation>>
    suspend fun getAllReadsBooks() : Result<List<ReadBookOperations>>
    suspend fun getAllPageBookmarkOperation() : Result<List<PageBookmarkOperation>>
    suspend fun getAllFavouriteOperation() : Result<List<FavoriteOperation>>
    suspend fun getAllDownloadOperation() : Result<List<DownloadOperations>>
    suspend fun getAllViewBookOperation() : Result<List<ViewBooksOperations>>
    suspend fun updateOperationState(status:String,localId:Long)

    //delete methods
    suspend fun updateDownloadBookOperationState(localId:Long) : Result<Long>
    /**
     * Batch form of the single-id updates. The result carries a list of ids instead of one id.
     */
    suspend fun updateAllOperations(ids: List<Long>) : Result<List<Long>>
    suspend fun updateFavouriteOperationStatus(localId:Long) : Result<Long>
    suspend fun deleteNoteOperation(localId:Long) : Result<Long>
    suspend fun updateNoteOperation(localId:Long,collectionName : String):Result<String>
    /**
     * updatePageBookmarkState and deleteCollectionOperation take the same two Long parameters and both report a Long through
     * Result.
     */
    suspend fun updatePageBookmarkState(parts : Long,bookId: Long):Result<Long>
    suspend fun deleteCollectionOperation(collectionLocalId : Long,value: Long):Result<Long>


}

/** The name OperationDataSource (app.data.datasource) implements it under. */
typealias OperationSource = OperationDataSource
