/*
 * Sends every note currently held in the view model's notesLiveData to the server in a single
 * add_comment batch. Each note becomes one entry, with its page number taken from
 * countPagesInRange and a fixed color. A start message is shown first, and the outcome is
 * published through syncStatus. On success, the queued note operations belonging to those notes
 * are also marked COMPLETED.
 */
package app.bookstore.library

import android.provider.Settings
import android.util.Log
import sync.operations.AddCommentPayload
import sync.operations.AddCommentSyncOperations
import sync.operations.SyncActionType
import sync.operations.SyncObjectType
import app.data.Result
import app.ui.util.ContextHolder
import com.ketabonline.R
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class SyncAllNotesCoroutine(
    private val viewModel: BookstoreViewModel,
    private val userId: String
) {
    /**
     * Push All Local User Note For Book
     * One Call
     */
    suspend operator fun invoke() {
        // The message is shown even when notesLiveData is null and the method returns on the next
        // line.
        viewModel.showMessage(R.string.bookNote_start_please_wait)
        val notes = viewModel.notesLiveData.value ?: return
        if (notes.isNotEmpty() || notes.isEmpty()) {
            val addCommentList = mutableListOf<AddCommentSyncOperations>()
            notes.forEach { note ->

                val pn = viewModel.pageInteractions.getPageServierId.countPagesInRange(
                    note.bookId,
                    note.pageId
                )
                val comment = note.selectedText
                val text = note.content
                // A missing similarityIndex becomes 1: a note with index 3 sends 3, and one
                // without an index sends 1.
                val operationId = note.similarityIndex?.toLong() ?: 1L
                addCommentList.add(
                    AddCommentSyncOperations(
                        action = SyncActionType.add_comment.name,
                        objectType = SyncObjectType.book.name,
                        objectId = note.bookId,
                        payload = AddCommentPayload(
                            page_id = pn,
                            selected_text = comment,
                            comment = text,
                            color = "#d39b00",
                            similarity_index = operationId,
                        )
                    )
                )

            }
            // One call carries every note, so success or failure covers the whole list.
            val response = viewModel.userDataSyncInteractions.addCommentSync.delete(
                userId,
                addCommentList,
                viewModel.preferences.getLastSyncTime2(),
                macId = Settings.Secure.getString(
                    ContextHolder.context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            )
            when (response) {
                is Result.Success -> {
                    // If reading the operation queue fails below, the safe cast yields null and no
                    // state changes, while syncStatus has already been set to true.
                    viewModel.syncStatus.setValue(true)
                    // the queued operations of the notes sent here are done: the queue's push must not send them again
                    (viewModel.operationInteractions.getAllNoteOperation() as? Result.Success)?.content
                        ?.filter { op -> notes.any { it.id == op.noteId } }?.forEach { viewModel.updateOperationState(it.OpId, "COMPLETED") }
                    Log.e("syncAllLocalNote", "Success Push All User  Note Book")
                }

                is Result.Failure -> {
                    // Nothing is marked on failure, so the queued note operations keep their
                    // state.
                    viewModel.syncStatus.setValue(false)
                    Log.i("syncAllLocalNote", "${response.apiError}")
                    Log.i("syncAllLocalNote", "${response.exception}")
                    response.exception.printStackTrace()
                }
            }
        }

    }
}
