/*
 * Reads the queued highlight operations and turns each one into an add_color sync entry for its
 * book. The entries go out in one batch together with the session token, the stored last sync time
 * and the device's ANDROID_ID. The shared Ref.LongRef is overwritten with each operation's OpId
 * during mapping, so after the map it holds the id of the last one. If the send succeeds, every
 * queued operation is marked COMPLETED and syncHighlightOperation is cleared. If it fails, only
 * the id held in the ref is marked ERROR.
 */
package app.bookstore.library

import android.provider.Settings
import android.util.Log
import sync.operations.AddTextHighlightPayload
import sync.operations.AddTextHighlightSyncOperations
import app.data.Result
import app.ui.util.ContextHolder
import kotlin.jvm.internal.Ref
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class GetAllHighlightsOperation(
    private val viewModel: BookstoreViewModel,
    private val progressCallback: Ref.LongRef
) {
    /**
     * Must run in a coroutine. If the queue cannot be read, the error is only printed and no state
     * changes.
     */
    suspend operator fun invoke() {
        val pointlessRef = progressCallback
        when (val response = viewModel.operationInteractions.getAllHighlightsOperation()) {
            is Result.Success -> {
                // Without a session token the method returns before any sync, so the operations
                // keep their state and syncHighlightOperation stays set.
                val userID = viewModel.preferences.Session().token ?: return
                // An empty queue gives an empty list and leaves the ref at its previous value, and
                // the empty batch is still sent.
                val addTextHighlightSyncOperations =
                    response.content.map { operations ->
                        pointlessRef.element = operations.OpId
                        // The page number sent is derived from the stored pageId through
                        // countPagesInRange, as for notes.
                        val pageNumber = viewModel.pageInteractions.getPageServierId.countPagesInRange(
                            operations.bookId,
                            operations.pageId
                        )
                        // Each highlight goes out in its queued colour (kiwi green if it has none).
                        AddTextHighlightSyncOperations(
                            action = "add_color",
                            objectType = "book",
                            objectId = operations.bookId,
                            payload = AddTextHighlightPayload(
                                page_id = pageNumber,
                                selected_text = operations.selectedText,
                                color = operations.color ?: "#bae8c6",
                                similarity_index = operations.similarityIndex.toLong()
                            )
                        )
                    }
                when (val syncUserResponse =
                    viewModel.userDataSyncInteractions.addTextHighlightSync.clear(
                        userID,
                        addTextHighlightSyncOperations,
                        viewModel.preferences.lastSyncTime,
                        Settings.Secure.getString(
                            ContextHolder.context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )) {
                    is Result.Success -> {
                        Log.e("SyncUserHighlights", "offline Success")
                        // The ids come from response.content, the queued operations themselves,
                        // and the flag is reset only after this loop finishes.
                        response.content.forEach { viewModel.updateOperationState(it.OpId, "COMPLETED") }
                        viewModel.preferences.syncHighlightOperation = false
                    }

                    is Result.Failure -> {
                        Log.e("SyncUserHighlights", "offline Failure")
                        // Example: with queued ids 4, 7 and 9 the ref ends at 9, so only operation
                        // 9 becomes ERROR. Operations 4 and 7 keep their state and the flag stays
                        // set.
                        viewModel.updateOperationState(pointlessRef.element, "ERROR")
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
