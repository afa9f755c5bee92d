/*
 * Turns each pending download operation into a download action on its book and pushes the batch
 * through downloadSync.fetch. The batch carries the session token, the last sync time and the
 * device's Android ID. The model then receives COMPLETED or ERROR for every operation, and the
 * download flag is cleared on success.
 */
package app.bookstore.library

import android.provider.Settings
import android.util.Log
import app.data.Result
import app.ui.util.ContextHolder
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import sync.operations.DownloadSyncOperation
import sync.operations.SourcePayload
import sync.operations.SyncActionType
import sync.operations.SyncObjectType

/**
 * Sends all pending download operations to the server in one batch. The outcome is recorded
 * against the operation id of each sent download.
 */
class DownloadOperationSync(
    private val model: BookstoreViewModel,
    private val statusRef: Ref.LongRef
) {
    suspend operator fun invoke() {
        when (val downloadRes = model.operationInteractions.getAllDownloadOperation()) {
            is Result.Success -> {
                val downloads = downloadRes.content
                // Without a session token nothing is sent and no operation state changes.
                val token = model.preferences.Session().token ?: return
                // Building this log message also assigns each OpId to statusRef in turn.
                // Afterwards statusRef holds the last download's OpId, or keeps the caller's value
                // when there are no downloads.
                Log.e(
                    "DOWOperations",
                    "size-> ${downloads.size} Data -> ${
                        downloads.map {
                            statusRef.element = it.OpId
                            Gson().toJson(it.bookId)
                        }
                    }"
                )

                // Each operation carries only the bookId and an empty SourcePayload. OpIds stay
                // local and are used only for marking results.
                val syncOperations = downloads.map {
                    DownloadSyncOperation(
                        action = SyncActionType.download.name,
                        objectType = SyncObjectType.book.name,
                        objectId = it.bookId,
                        payload = SourcePayload()
                    )
                }

                val response = model.userDataSyncInteractions.downloadSync.fetch(
                    authToken = token,
                    operations = syncOperations,
                    lastSyncTimestamp = model.preferences.getLastSyncTime2(),
                    macId = Settings.Secure.getString(
                        ContextHolder.context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                )

                // Each sent download's opId is marked. The download flag is cleared only on
                // success.
                if (response is Result.Success) {
                    // With an empty download list, a successful call only clears the flag.
                    downloads.forEach { model.updateOperationState(it.OpId, "COMPLETED") }
                    model.preferences.syncDownloadOperation = false
                } else if (response is Result.Failure) {
                    downloads.forEach { model.updateOperationState(it.OpId, "ERROR") }
                    response.exception.printStackTrace()
                }
            }
            is Result.Failure -> {
                // When the pending downloads cannot be loaded, nothing is sent and no states or
                // flags change.
                downloadRes.exception.printStackTrace()
                Log.e("getAllDowOperation", Unit.toString())
                downloadRes.exception.printStackTrace()
            }
        }
    }
}
