/*
 * Collects the queued read-book operations and sends one read entry per operation, each with an
 * empty SourcePayload. All entries go in a single readViewBookSync call together with the token,
 * the last sync time and the ANDROID_ID. Each OpId is written into the shared ref during mapping.
 * On success every queued operation becomes COMPLETED and syncReadBookOperation is cleared. On
 * failure only the ref's last id becomes ERROR.
 */
package app.bookstore.library

import android.provider.Settings
import sync.operations.ReadViewBookSyncOperation
import sync.operations.SourcePayload
import app.data.Result
import app.ui.util.ContextHolder
import kotlin.jvm.internal.Ref
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class GetAllReadBookOperation(
    private val viewModel: BookstoreViewModel,
    private val progressCallback: Ref.LongRef
) {
    suspend operator fun invoke() {
        val progressReference = progressCallback
        when (val response = viewModel.operationInteractions.getAllReadsBooksOperation()) {
            is Result.Success -> {
                // Returns without syncing when there is no token, so no state or flag changes.
                val userID = viewModel.preferences.Session().token ?: return
                val readViewBookSyncOperations =
                    response.content.map { operations ->
                        progressReference.element = operations.OpId
                        // Only the book id identifies the read, so the same book queued twice
                        // produces two identical entries.
                        ReadViewBookSyncOperation(
                            action = "read",
                            objectType = "book",
                            objectId = operations.bookId,
                            payload = SourcePayload()
                        )
                    }
                // Like the other two syncs, this calls readViewBookSync on the user-data sync interactions, not
                // through a repository data source.
                when (val syncUserResponse =
                    viewModel.userDataSyncInteractions.readViewBookSync.sync(
                        userID,
                        readViewBookSyncOperations,
                        viewModel.preferences.lastSyncTime,
                        Settings.Secure.getString(
                            ContextHolder.context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )) {
                    is Result.Success -> {
                        response.content.forEach { viewModel.updateOperationState(it.OpId, "COMPLETED") }
                        // Cleared after the loop, so the flag stays set if any state update throws
                        // first.
                        viewModel.preferences.syncReadBookOperation = false
                    }

                    is Result.Failure -> {
                        // The ref holds the OpId of the final queued operation, or its earlier
                        // value if the queue was empty.
                        viewModel.updateOperationState(progressReference.element, "ERROR")
                        syncUserResponse.exception.printStackTrace()
                    }
                }
            }

            is Result.Failure -> {
                response.exception.printStackTrace()
            }
        }
    }
}
