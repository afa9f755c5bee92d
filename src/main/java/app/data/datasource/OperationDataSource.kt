/*
 * Implements OperationSource on top of CacheDao, converting cached rows into reader model
 * operations and back. The read methods fetch joined pairs of a child row and its OperationEntity,
 * and map each pair into a model that carries its parent Operation. The add methods build an
 * entity from the model, insert it, read the stored row back by the key the insert returns, and
 * map that row with no Operation attached. Most remove and update methods first load the row, so a
 * missing row becomes a failure, and then act on the loaded id. Every method except
 * updateOperationState catches exceptions and returns a Result.
 */
package app.data.datasource

import android.util.Log
import app.cache.db.CacheDao
import app.cache.db.CollectionOperationEntity
import app.cache.db.FavoriteEntity
import app.cache.db.NoteOperationEntity
import app.cache.db.OperationEntity
import app.cache.db.PageBookmarkEntity
import app.cache.db.ReadBookEntity
import app.cache.db.ViewBooksEntity
import app.data.OperationSource
import app.data.Result
import app.data.Result.Success
import app.reader.model.CollectionOperation
import app.reader.model.DownloadOperations
import app.reader.model.FavoriteOperation
import app.reader.model.NoteOperation
import app.reader.model.Operation
import app.reader.model.PageBookmarkOperation
import app.reader.model.ReadBookOperations
import app.reader.model.ViewBooksOperations
import app.ui.util.toCollectionOperation
import app.ui.util.toFavoriteOperation
import app.ui.util.toNoteOperation
import app.ui.util.toOperation
import app.ui.util.toPageBookmarkOperation
import app.util.ObjectHelper

/**
 * Holds no state besides the DAO, so calls are independent and need no set order, and each one
 * reflects the database at the moment it runs.
 */
class OperationDataSource(private val operationDAO: CacheDao): OperationSource {

    /**
     * Maps each highlight/operation pair into a NoteOperation that carries its parent Operation;
     * if there are no rows, the result is Success with an empty list.
     */
    override suspend fun getAllHighlightsOperation(): Result<List<NoteOperation>> {
        return try {
            val operations = operationDAO.getHighlightAndOperations()
            val operationsList = operations.map {
                it.noteOperationEntity.toNoteOperation(it.operationEntity.toOperation())
            }
            Success(operationsList)
        } catch (e: Exception) {
            // Any exception, from the DAO or from mapping, is passed to ObjectHelper.failure and
            // that Result is returned instead of being thrown; every method below except
            // updateOperationState ends the same way.
            ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun getAllPageBookmarkOperation(): Result<List<PageBookmarkOperation>> {

        return try {
            val operations = operationDAO.getBookmarkAndOperations()
            val operationsList = operations.map {
                it.pageBookmarkEntity.toPageBookmarkOperation(it.operationEntity.toOperation())
            }
            Success(operationsList)
        } catch (e: Exception) {
            ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    /**
     * Takes no name and does no filtering here: it returns every pair from
     * getCollectionBooksAndOperations, which is a different DAO query from the one
     * getAllCollectionOperation uses.
     */
    override suspend fun getAllCollectionOperationByCollectionName(): Result<List<CollectionOperation>> {
        return try {
            val operations = operationDAO.getCollectionBooksAndOperations()
            val operationsList = operations.map {
                it.collectionOperationEntity.toCollectionOperation(it.operationEntity.toOperation())
            }
            Success(operationsList)
        } catch (e: Exception) {
            ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun updateNoteOperation(localId: Long, collectionName: String): Result<String> {

        return try {
            // If no note row matches localId, the !! throws NullPointerException, the catch block
            // takes it, and the call returns a failure instead of a Success.
            val entity = operationDAO.getNoteOperation(localId)!!
            // Passes collectionName together with the loaded row's id to updateNoteComment, and
            // returns collectionName unchanged on success.
            operationDAO.updateNoteComment(collectionName, entity.id)
            Success(collectionName)
        } catch (e: Exception) {
            ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun updatePageBookmarkState(parts: Long, bookId: Long): Result<Long> {

        try {
            // Finds the bookmark by the page value and bookId. For example, parts 4 and bookId 9
            // remove the row for page 4 of book 9 and return Success(9); if no row matches, the
            // call fails.
            val entity = operationDAO.getPageBookmarkByPage(parts, bookId)!!
            operationDAO.removePageBookmark(entity.id)
            return Success(bookId)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }


    override suspend fun addViewBookOperation(viewBook: ViewBooksOperations): Result<ViewBooksOperations> {

        try {
            // entryId 0 is passed in. The key used afterwards is the value insertViewBooks
            // returns, which is also used to read the row back.
            val entity = ViewBooksEntity(
                entryId = 0,
                bookId = viewBook.bookId,
                opId = viewBook.opId
            )
            val insertViewBooks = operationDAO.insertViewBooks(entity)
            val newViewBook = operationDAO.getViewBooks(insertViewBooks)!!
            // Builds the result from the stored row rather than from the argument, so it shows
            // what was actually saved. For example, if the insert returns 12, rowId is 12. The
            // operation is left null because only the child row is read.
            val newMappedViewBook = ViewBooksOperations(
                rowId = newViewBook.entryId,
                bookId = newViewBook.bookId,
                operationId = newViewBook.opId,
                operation = null
            )
            return Success(newMappedViewBook)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun getAllCollectionOperation(): Result<List<CollectionOperation>> {

        try {
            val entity = operationDAO.getCollectionsAndOperations().map {
                it.collectionOperationEntity.toCollectionOperation(it.operationEntity.toOperation())
            }
            return Success(entity)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun addReadsBook(readBook: ReadBookOperations): Result<ReadBookOperations> {

        try {
            // Follows the same pattern as addViewBookOperation: id 0 on input, the returned key
            // for the read-back, and a model with no Operation attached.
            val entity = ReadBookEntity(
                id = 0,
                bookId = readBook.bookId,
                opId = readBook.opId

            )

            val data = operationDAO.insertReadBook(entity)
            val newEntity = operationDAO.getReadBook(data)!!

            val newMappedEntity = ReadBookOperations(
                newEntity.id,
                newEntity.bookId,
                OpId = newEntity.opId,
                operation = null
            )
            return Success(newMappedEntity)

        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun addOperations(operation: Operation): Result<Operation> {
        try {
            // Unlike the other add methods, this one keeps the caller's operation.id in the entity
            // instead of passing 0.
            val entity = OperationEntity(
                id = operation.id,
                status = operation.status,
                requestAt = operation.requestAt,
                createdAt = operation.createdAt
            )

            val data = operationDAO.insertOperation(entity)
            val newEntity = operationDAO.getOperation(data)!!

            val newMappedEntity = newEntity.toOperation()
            return Success(newMappedEntity)

        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun addFavouriteOperation(favourite: FavoriteOperation): Result<FavoriteOperation> {
        return try {
            val entity = FavoriteEntity(
                id = favourite.id,
                isFavorite = favourite.isFavorite,
                bookId = favourite.bookId,
                opId = favourite.operationId
            )

            val data = operationDAO.insertFavoriteEntity(entity)
            // Reads the favourite back by the key insertFavoriteEntity returns and maps it with a
            // null Operation.
            val newData = operationDAO.getFavoriteEntityById(data)!!
            val newEntity = newData.toFavoriteOperation(null)
            Success(newEntity)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    /**
     * Returns nothing. A DAO exception is only printed, so callers cannot tell whether the status
     * was written.
     */
    override suspend fun updateOperationState(status: String, localId: Long) {
        try {
            operationDAO.updateOperationStatus(localId, status)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun getAllNoteOperation(): Result<List<NoteOperation>> {

        try {
            val entity = operationDAO.getNoteAndOperations()
            val mappedEntity = entity.map {
                it.noteOperationEntity.toNoteOperation(it.operationEntity.toOperation())
            }
            return Success(mappedEntity)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun getAllFavouriteOperation(): Result<List<FavoriteOperation>> {
        try {
            val entity = operationDAO.getFavoriteAndOperations()
            // Logs how many favourite/operation pairs were found, at error level.
            Log.e("getAllFavouriteOpe", entity.size.toString())
            val mappedEntity = entity.map {
                it.favoriteEntity.toFavoriteOperation(it.operationEntity.toOperation())
            }
            return Success(mappedEntity)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun getAllDownloadOperation(): Result<List<DownloadOperations>> {
        try {
            val entity = operationDAO.getDownloadAndOperations().map {
                // Builds each DownloadOperations from the download row, with its parent Operation
                // attached.
                DownloadOperations(
                    id = it.downloadEntity.id,
                    bookId = it.downloadEntity.bookId,
                    isDownload = it.downloadEntity.isDownload,
                    OpId = it.downloadEntity.opId,
                    operation = it.operationEntity.toOperation()
                )
            }
            return Success(entity)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun updateDownloadBookOperationState(localId: Long): Result<Long> {
        try {
            // Loads the download by localId so that a missing row fails before anything is
            // removed; on success it returns localId.
            val entity = operationDAO.getDownloadEntity(localId)!!
            operationDAO.removeDownload(entity.id)
            return Success(localId)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun addPageBookmarkOperation(pageBookmark: PageBookmarkOperation): Result<PageBookmarkOperation> {
        try {
            // The caller's id and selectedText are copied as given. The stored row is then re-read
            // by the key insertPageBookmark returns.
            val entity = PageBookmarkEntity(
                id = pageBookmark.id,
                isPageBookmarked = pageBookmark.isPageBookmarked,
                bookId = pageBookmark.bookId,
                pageId = pageBookmark.pageId,
                opId = pageBookmark.opId,
                selectedText = pageBookmark.selectedText
            )
            val data = operationDAO.insertPageBookmark(entity)
            val newData = operationDAO.getPageBookmark(data)!!
            val newMappedData = newData.toPageBookmarkOperation(null)
            return Success(newMappedData)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }

    }

    override suspend fun deleteCollectionOperation(collectionLocalId: Long, value: Long): Result<Long> {
        try {
            operationDAO.getCollectionOperationByCollectionId(collectionLocalId)
            // Removes the collection by collectionLocalId and returns value exactly as the caller
            // passed it.
            operationDAO.removeCollection(collectionLocalId)
            return Success(value)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)

        }
    }

    override suspend fun updateAllOperations(ids: List<Long>): Result<List<Long>> {
        try {
            // Loads only the operations that exist for the given ids.
            val getIds = operationDAO.getOperationsByIds(ids)

            // Marks each loaded entity COMPLETED in memory and writes them all back in one
            // updateOperations call. The returned list is the input ids, not the ones found. For
            // example, ids [3, 7, 9] with no row 9 update two rows and still return [3, 7, 9].
            getIds.forEach { it.status = "COMPLETED" }
            operationDAO.updateOperations(getIds)
            return Success(ids)

        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }

    }

    override suspend fun addNoteOperation(note: NoteOperation): Result<NoteOperation> {
        try {
            // The arguments are positional, so their order must match the NoteOperationEntity
            // constructor. Both zeros are passed as literals, not taken from the note.
            val entity = NoteOperationEntity(
                0,
                note.bookId,
                note.pageId,
                note.selectedText,
                note.commentsText,
                note.similarityIndex,
                note.OpId,
                0,
                note.noteId,
                note.type,
                note.color

            )
            val newEntity = operationDAO.insertNoteOperation(entity)
            // Re-reads the inserted note by the key insertNoteOperation returns and maps it
            // without an Operation.
            val data = operationDAO.getNoteOperationEntity(newEntity)!!
            val mappedData = data.toNoteOperation(null)
            return Success(mappedData)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)

        }
    }

    override suspend fun updateFavouriteOperationStatus(localId: Long): Result<Long> {
        try {
            // Loads the favourite by localId so that a missing row fails, then removes it by the
            // loaded id and returns localId.
            val data = operationDAO.getFavoriteEntity(localId)!!
            operationDAO.removeFavorite(data.id)
            return Success(localId)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun addCollectionOperation(collectionOperation: CollectionOperation): Result<CollectionOperation> {
        try {
            // The arguments are positional, with 0 in the first and last slots. The row is then
            // read back by the key insertCollectionOperation returns.
            val entity = CollectionOperationEntity(
                0,
                collectionOperation.collectionId,
                collectionOperation.collectionName,
                collectionOperation.bookId,
                collectionOperation.opId,
                0
            )

            val data = operationDAO.insertCollectionOperation(entity)
            val newData = operationDAO.getCollectionOperation(data)!!

            val newMappedData = newData.toCollectionOperation(null)
            return Success(newMappedData)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun getAllReadsBooks(): Result<List<ReadBookOperations>> {
        return try {
            // Maps each read-book/operation pair into a ReadBookOperations with its Operation
            // attached.
            val data = operationDAO.getReadBooksAndOperations()
            val mappedData = data.map {
                ReadBookOperations(
                    id = it.readBookEntity.id,
                    bookId = it.readBookEntity.bookId,
                    OpId = it.readBookEntity.opId,
                    operation = it.operationEntity.toOperation()
                )
            }
            Success(mappedData)
        } catch (e: Exception) {
            ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun deleteNoteOperation(localId: Long): Result<Long> {
        try {
            // Loads the note by localId so that a missing row fails, then removes it by the loaded
            // id and returns localId.
            val entity = operationDAO.getNoteOperation(localId)!!
            operationDAO.removeNoteOperation(entity.id)
            return Result.Success(localId)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }

    override suspend fun getAllViewBookOperation(): Result<List<ViewBooksOperations>> {

        try {
            // Maps each view/operation pair. rowId comes from entryId, so the values match those
            // returned by addViewBookOperation.
            val data = operationDAO.getViewBooksAndOperations().map {
                ViewBooksOperations(
                    rowId = it.viewBooksEntity.entryId,
                    bookId = it.viewBooksEntity.bookId,
                    operationId = it.viewBooksEntity.opId,
                    operation = it.operationEntity.toOperation()
                )
            }
            return Success(data)
        } catch (e: Exception) {
            return ObjectHelper.failure(e, null, e, null, 5)
        }
    }
}
