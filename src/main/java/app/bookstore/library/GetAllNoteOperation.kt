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
        when (val response = viewModel.repositories.noteOperationPort.repository.dataSource.getAllNotes()) {
            is Result.Success -> {
                // A missing user id ends the run here, leaving syncNoteOperation set and no
                // operation state changed.
                val userID = viewModel.prefs.UserIdPreference().get() ?: return
                val addCommentSyncOperations =
                    response.content.map { notes ->
                        progressReference.element = notes.opId
                        // The payload mixes positional and named arguments, so the argument order
                        // must match AddCommentPayload's parameter order, with color fourth.
                        AddCommentSyncOperations(
                            _operation = "add_comment",
                            _component = "book",
                            _component_id = notes.bookId,
                            payload = AddCommentPayload(
                                notes.pageId,
                                notes.selectedText,
                                notes.commentsText,
                                color = "#bae8c6",
                                notes.similarityIndex
                            )
                        )
                    }
                // Notes are sent through syncNotes on the deleteUser data source, not the syncUser
                // path used for highlights.
                when (val syncUserResponse =
                    viewModel.userSync.deleteUser.repository.dataSource.syncNotes(
                        userID,
                        addCommentSyncOperations,
                        viewModel.prefs.lastSyncTime(),
                        Settings.Secure.getString(
                            ContextHolder.context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )) {
                    is Result.Success -> {
                        viewModel.updateOperationState(progressReference.element, "COMPLETED")
                        // The flag is cleared only on success; after a failure it stays set.
                        viewModel.prefs.syncNoteOperation = false
                    }

                    is Result.Failure -> {
                        viewModel.updateOperationState(progressReference.element, "ERROR")
                        syncUserResponse.exception.printStackTrace()
                    }
                }
            }

            is Result.Failure -> {
                // A failed local read prints the error and sends nothing.
                response.exception.printStackTrace()
            }
        }
    }
}
