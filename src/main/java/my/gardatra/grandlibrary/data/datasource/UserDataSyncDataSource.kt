/*
 * Pushes batches of locally recorded user actions (comments, highlights, bookmarks, reads,
 * favorites, collections) to the server through one sync endpoint, and hands back what the server
 * returns. Every method follows the same path: map each domain operation to its API model,
 * serialize the list to a JSON string with Gson, and pass it to syncUserData along with the auth
 * header, last update time and device id. Most methods turn the response's dataOperations into
 * domain SyncOperations, while the comment and highlight methods return only a success flag.
 * Coroutine cancellation is rethrown, and any other exception becomes a Result.Failure.
 */
package my.gardatra.grandlibrary.data.datasource

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.google.gson.Gson
import app.sync2.AddEditCollectionPayload
import app.sync2.AddEditCollectionSyncOperations2
import app.sync2.DownloadSyncOperation as DownloadSyncOperations
import app.sync2.FavoriteFollowSyncOperations
import app.sync2.ReadViewBookSyncOperations
import app.sync2.SetBooksCollectionPayload
import app.sync2.SetBooksCollectionSyncOperations2
import app.ui.util.toApiAddBookmark
import app.ui.util.toApiAddComment
import app.ui.util.toApiAddTextHighlight
import app.ui.util.toApiError
import app.ui.util.toApiPayload
import app.ui.util.toSyncOperation
import app.data.Result
import app.data.UserDataSyncDataSource as UserDataSyncSource
import sync.operations.AddBookmarkSyncOperations
import sync.operations.AddCommentSyncOperations
import sync.operations.AddTextHighlightSyncOperations
import sync.operations.DownloadSyncOperation
import sync.operations.FavoriteFollowSyncOperation
import sync.operations.ReadViewBookSyncOperation
import sync.operations.SyncOperations
import my.gardatra.core.domain.syncOperations.AddEditCollectionSyncOperations
import my.gardatra.core.domain.syncOperations.SetBooksCollectionSyncOperations
import my.gardatra.grandlibrary.data.api.UserDataSyncAPI

/**
 * Holds no state besides the API, so calls are independent and can run in any order; the caller
 * supplies the auth header, the timestamp and the device id on each call.
 */
class UserDataSyncDataSource(val userDataSyncAPI: UserDataSyncAPI) : UserDataSyncSource {
    /**
     * Sends comment operations and reports only whether the request completed without throwing;
     * whatever the server sends back is discarded.
     */
    override suspend fun addCommentSync(
        authHeader: String,
        operation: List<AddCommentSyncOperations>,
            lastUpdateTime: Long,
     deviceId: String
    ) : Result<Boolean> = try {

        // An empty input list serializes to "[]", and the request is still sent.
        val mappedList = operation.map { it.toApiAddComment() }
        Log.e("COMGSONList", Gson().toJson(mappedList)+"")

        val json = Gson().toJson(mappedList)
        // The return value is ignored here, so any server changes carried in the response are not
        // delivered to the caller by this method.
        userDataSyncAPI.syncUserData(
            authHeader = authHeader,
            operation = json,
            lastUpdateTime = lastUpdateTime,
            deviceId = deviceId
        )
        Result.Success(true) // Return true if successful
    } catch (e: CancellationException) {
        // Rethrown before the generic catch so that cancelling the calling coroutine still cancels
        // it, instead of being reported as an API failure.
        throw e
    } catch (e: Exception) {
        // toApiError converts the exception, and the original is kept as throwable so the caller
        // can inspect the cause.
        Result.Failure(e.toApiError(), throwable = e)
    }

    /**
     * Despite its name, this also uploads the given operations, each payload converted by
     * toApiPayload. Its result is the list of operations the server returns, which the caller can
     * apply locally.
     */
    override suspend fun downloadSync(
        authHeader: String,
        operation: List<DownloadSyncOperation>,
        lastUpdateTime: Long,
        deviceId: String
    ): Result<List<SyncOperations>> = try {
                val mappedList = operation.map {
            DownloadSyncOperations(
                action = it.action,
                objectType = it.objectType,
                objectId = it.objectId,
                payload = it.payload.toApiPayload(),
                committedAt = it.committedAt
            )
        }
        Log.e("DownloadGSON", Gson().toJson(mappedList))

        val json = Gson().toJson(mappedList)

        // Each entry of the response's dataOperations is mapped one to one, so three server
        // entries give a Success holding three SyncOperations.
        Result.Success(
            userDataSyncAPI.syncUserData(
                authHeader = authHeader,
                operation = json,
                lastUpdateTime = lastUpdateTime,
                deviceId = deviceId,
            ).dataOperations.map { it.toSyncOperation() }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), throwable = e)
    }

    /**
     * The return type is inferred from the try expression rather than declared. It is built the
     * same way as downloadSync's, a Result holding the mapped server operations.
     */
    override suspend fun readViewBookSync(
        authHeader: String,
        operation: List<ReadViewBookSyncOperation>,
        lastUpdateTime: Long,
        deviceId: String
    ) = try {

        val mappedList = operation.map {
            ReadViewBookSyncOperations(
                action = it.action,
                objectType = it.objectType,
                objectId = it.objectId,
                payload = it.payload.toApiPayload(),
                committedAt = it.committedAt
            )
        }
        Log.e("ViewGSONList", Gson().toJson(mappedList)+"")

        val json = Gson().toJson(mappedList)
        Result.Success(
            userDataSyncAPI.syncUserData(
                authHeader = authHeader,
                operation = json,
                lastUpdateTime = lastUpdateTime,
                deviceId = deviceId
            ).dataOperations.map { it.toSyncOperation() }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), throwable = e)
    }

    /**
     * Same shape as addCommentSync: highlights go up through toApiAddTextHighlight, and the
     * response is dropped in favour of Success(true).
     */
    override suspend fun addTextHighlightSync(
        authHeader: String,
        operation: List<AddTextHighlightSyncOperations>,
        lastUpdateTime: Long,
        deviceId: String
    ): Result<Boolean> = try {

        val mappedList = operation.map { it.toApiAddTextHighlight() }
        Log.e("TextHighlightGson", Gson().toJson(mappedList)+"")
        val json = Gson().toJson(mappedList)

        userDataSyncAPI.syncUserData(
            authHeader = authHeader,
            operation = json,
            lastUpdateTime = lastUpdateTime,
            deviceId = deviceId
        )
        Result.Success(true) // Return true if successful
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), throwable = e)
    }

    /**
     * Sends book-to-collection operations and returns the server's operations.
     */
    override suspend fun setBookCollectionSync(
        authHeader: String,
        operation: List<SetBooksCollectionSyncOperations>,
        lastUpdateTime: Long,
        deviceId: String
    ) : Result<List<SyncOperations>>  = try {

        val mappedList = operation.map {
            // Only bookId is copied from the domain payload into SetBooksCollectionPayload, so it
            // is the only payload value the request carries; action, objectType, objectId and
            // committedAt are passed through unchanged.
            SetBooksCollectionSyncOperations2(
                action = it.action,
                objectType = it.objectType,
                objectId = it.objectId,
                payload = SetBooksCollectionPayload(
                    bookId = it.payload.bookId
                ),
                committedAt = it.committedAt
            )
        }

        Log.e("BookGSONList", Gson().toJson(mappedList)+"")
        val json = Gson().toJson(mappedList)
        Result.Success(
            userDataSyncAPI.syncUserData(
                authHeader = authHeader,
                operation = json,
                lastUpdateTime = lastUpdateTime,
                deviceId = deviceId,
            ).dataOperations.map { it.toSyncOperation() }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), throwable = e)
    }

    /**
     * Sends collection create or edit operations and returns the server's operations. The request
     * payload is rebuilt from collectionName alone, so that is the only payload value sent.
     */
    override suspend fun addEditCollectionSync(
        authHeader: String,
        operation: List<AddEditCollectionSyncOperations>,
        lastUpdateTime: Long,
        deviceId: String
    ): Result<List<SyncOperations>> = try {

        val mappedList = operation.map {
            AddEditCollectionSyncOperations2(
                action = it.action,
                objectType = it.objectType,
                objectId = it.objectId,
                payload = AddEditCollectionPayload(
                    collectionName = it.payload.collectionName
                ),
                committedAt = it.committedAt
            )
        }


        Log.e("CollGSONList", Gson().toJson(mappedList)+"")
        val json = Gson().toJson(mappedList)
        Result.Success(
            userDataSyncAPI.syncUserData(
                authHeader = authHeader,
                operation = json,
                lastUpdateTime = lastUpdateTime,
                deviceId = deviceId,
            ).dataOperations.map { it.toSyncOperation() }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), throwable = e)
    }


    /**
     * Sends favorite and follow operations with payloads converted by toApiPayload, then maps the
     * returned dataOperations the same way as the other list-returning methods.
     */
    override suspend fun favoriteFollowSync(
        authHeader: String,
        operation: List<FavoriteFollowSyncOperation>,
        lastUpdateTime: Long,
        deviceId: String
    ): Result<List<SyncOperations>> = try {
        val mappedList = operation.map {
            FavoriteFollowSyncOperations(
                action = it.action,
                objectType = it.objectType,
                objectId = it.objectId,
                payload = it.payload.toApiPayload(),
                committedAt = it.committedAt
            )
        }
        Log.e("SyncFavoriteGson", Gson().toJson(mappedList) )
        val json = Gson().toJson(mappedList)

        Result.Success(
            userDataSyncAPI.syncUserData(
                authHeader = authHeader,
                operation = json,
                lastUpdateTime = lastUpdateTime,
                deviceId = deviceId
            ).dataOperations.map { it.toSyncOperation() }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Unlike the other methods, this one also prints the stack trace before returning the
        // failure, so the error reaches standard error as well as the Result.
        e.printStackTrace()
        Result.Failure(e.toApiError(), throwable = e)
    }

    /**
     * Bookmarks are converted by toApiAddBookmark. Unlike comments and highlights, the server's
     * returned operations are mapped and passed back to the caller.
     */
    override suspend fun addBookmarkSync(
        authHeader: String,
        operation: List<AddBookmarkSyncOperations>,
        lastUpdateTime: Long,
        deviceId: String
    ): Result<List<SyncOperations>> = try {
        val mappedList = operation.map { it.toApiAddBookmark() }

        Log.e("BookmarkGSONList", Gson().toJson(mappedList)+"")
        val json = Gson().toJson(mappedList)
        Result.Success(
            userDataSyncAPI.syncUserData(
                authHeader = authHeader,
                operation = json,
                lastUpdateTime = lastUpdateTime,
                deviceId = deviceId
            ).dataOperations.map { it.toSyncOperation() }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Failures here are reported the same way as everywhere else in this class, so callers can
        // handle every sync method's error alike.
        Result.Failure(e.toApiError(), throwable = e)
    }
}
