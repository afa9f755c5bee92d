/*
 * Gathers the queued note operations and maps each one to an add_comment entry for its book. Each
 * entry carries the page computed from its pageId, the selected and comment text, a fixed colour
 * and the similarity index. The batch is sent with the session token, the last sync time and the
 * ANDROID_ID. The ref records each OpId as it is mapped. Success marks every queued note COMPLETED
 * and clears syncNoteOperation, while failure marks only the last recorded id ERROR.
 */
package app.bookstore.library

import android.provider.Settings
import sync.operations.AddCommentPayload
import sync.operations.AddCommentSyncOperations
import app.data.Result
import app.ui.util.ContextHolder
import kotlin.jvm.internal.Ref
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class GetAllNoteOperation(
    private val viewModel: BookstoreViewModel,
    private val progressCallback: Ref.LongRef
) {
    suspend operator fun invoke() {
        val progressReference = progressCallback
        when (val response = viewModel.operationInteractions.getAllNoteOperation()) {
            is Result.Success -> {
                // A missing token ends the call silently, leaving every note in its current state
                // and the flag set.
                val userID = viewModel.preferences.Session().token ?: return
                val addCommentSyncOperations =
                    response.content.map { notes ->
                        progressReference.element = notes.OpId
                        // Unlike highlights, the colour here is always the same literal and is not
                        // taken from the operation.
                        AddCommentSyncOperations(
                            action = "add_comment",
                            objectType = "book",
                            objectId = notes.bookId,
                            payload = AddCommentPayload(
                                viewModel.pageInteractions.getPageServierId.countPagesInRange(notes.bookId, notes.pageId),
                                notes.selectedText,
                                notes.commentsText,
                                color = "#bae8c6",
                                notes.similarityIndex.toLong()
                            )
                        )
                    }
                // Notes are sent through addCommentSync, not the addTextHighlightSync
                // path used for highlights.
                when (val syncUserResponse =
                    viewModel.userDataSyncInteractions.addCommentSync.delete(
                        userID,
                        addCommentSyncOperations,
                        viewModel.preferences.lastSyncTime,
                        Settings.Secure.getString(
                            ContextHolder.context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )) {
                    is Result.Success -> {
                        response.content.forEach { viewModel.updateOperationState(it.OpId, "COMPLETED") }
                        viewModel.preferences.syncNoteOperation = false
                    }

                    is Result.Failure -> {
                        // Only the last mapped OpId is marked. The other notes keep their state,
                        // and syncNoteOperation is not cleared.
                        viewModel.updateOperationState(progressReference.element, "ERROR")
                        syncUserResponse.exception.printStackTrace()
                    }
                }
            }

            is Result.Failure -> {
                // If the queue cannot be read, the error is only printed, and nothing is sent or
                // updated.
                response.exception.printStackTrace()
            }
        }
    }
}
