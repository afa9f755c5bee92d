/*
 * Reads the queued page-bookmark operations, turns each into an add_bookmark entry for its book,
 * and sends them all in one request with the session token, last sync time and the device's
 * ANDROID_ID. The outcome of that request decides which operation states are written back through
 * the view model. statusRef is written during the loop and read again only on failure.
 */
package app.bookstore.library

import android.provider.Settings
import sync.operations.AddBookmarkPayload
import sync.operations.AddBookmarkSyncOperations
import sync.operations.SyncActionType
import sync.operations.SyncObjectType
import app.data.Result
import app.ui.util.ContextHolder
import kotlin.jvm.internal.Ref
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

/**
 * statusRef is shared with the caller. It ends up holding the opId of the last loaded operation.
 * On success every loaded operation gets a COMPLETED status; on failure only that id gets ERROR.
 */
class BookmarkOperationCoroutine(
    private val model: BookstoreViewModel,
    private val statusRef: Ref.ObjectRef<Any?>
) {
    /**
     * add Multi Operation for bookmark
     *  loop on Local AddBookmarkSync Operation
     *  push All Operation in One Push
     */
    suspend operator fun invoke() {
        val opResponse = model
            .operationInteractions
            .getAllPageBookmarkOperation()
        when (opResponse) {
            is Result.Success -> {
                val posts = mutableListOf<AddBookmarkSyncOperations>()
                // Without a session token the method returns before building or sending anything,
                // so the queued operations keep their current state.
                val token = model.preferences.Session()
                    .token ?: return
                // Entries are built one per queued operation, in the order returned.
                // similarity_index is the literal 1 for every entry.
                opResponse.content.forEach { o ->
                    statusRef.element = o.OpId
                    posts.add(
                        AddBookmarkSyncOperations(
                            action = SyncActionType.add_bookmark.name,
                            objectType = SyncObjectType.book.name,
                            objectId = o.bookId,
                            payload = AddBookmarkPayload(
                                page_id = o.pageId,
                                selected_text = o.selectedText,
                                similarity_index = 1,
                            )
                        )
                    )
                }
                // All entries go out in one call, so success or failure applies to the whole
                // batch. An empty queue still results in a call with an empty list.
                val response = model.userDataSyncInteractions.addBookmarkSync.add(
                    token,
                    posts,
                    model.preferences.getLastSyncTime2(),
                    Settings.Secure.getString(
                        ContextHolder.context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ),
                )

                when (response) {
                    is Result.Success -> {
                        // The preference is cleared only on success, so after a failure it keeps
                        // whatever value it had.
                        model.preferences.syncBookmarkOperation = false
                        opResponse.content.forEach { o ->
                            model.updateOperationState(o.OpId, "COMPLETED")
                        }
                    }

                    is Result.Failure -> {
                        // If the queue was empty, statusRef still holds whatever value the caller
                        // put in it, and that value is what gets marked ERROR.
                        model.updateOperationState(statusRef.element, "ERROR")
                        response.exception.printStackTrace()
                    }
                }
            }

            is Result.Failure -> {
                // A failed read of the queue is only printed: nothing is sent and no operation
                // state changes.
                opResponse.exception.printStackTrace()
            }
        }
    }
}
