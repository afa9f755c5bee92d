package app.bookstore.library

import android.provider.Settings
import app.data.Result
import app.reader.model.ViewBooksOperations
import app.ui.util.ContextHolder
import kotlin.jvm.internal.Ref
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import sync.operations.ReadViewBookSyncOperation
import sync.operations.SourcePayload
import sync.operations.SyncActionType
import sync.operations.SyncObjectType

/**
 * bookIdHolder is shared state. The mapping overwrites it for each operation; every sent
 * operationId is marked COMPLETED or ERROR.
 */
class ViewBookOperationJob(private val viewModel: BookstoreViewModel, private val bookIdHolder: Ref.ObjectRef<Any?>) {
    suspend operator fun invoke() {

        val viewOperationResult = viewModel.operationInteractions.getAllViewBookOperation()
        if (viewOperationResult is Result.Success<*>) {

            // With no user id the job returns before syncing, and no operation status is updated.
            val userId = viewModel.preferences.Session().token ?: return

            // Each fetched operation becomes one view-of-book entry in a single batch. An empty
            // list sends nothing and updates no operation state.
            val operations = viewOperationResult.content as List<ViewBooksOperations>
            if (operations.isEmpty()) return
            val list = operations.map {
                bookIdHolder.element = it.operationId
                ReadViewBookSyncOperation(
                    action = SyncActionType.view.name,
                    objectType = SyncObjectType.book.name,
                    objectId = it.bookId,
                    payload = SourcePayload(),
                )
            }

            val syncResult = viewModel.userDataSyncInteractions.syncUserData.syncData(
                authToken = userId,
                operations = list,
                lastSyncTimestamp = viewModel.preferences.getLastSyncTime2(),
                macId = Settings.Secure.getString(ContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID)
            )

            when (syncResult) {

                is Result.Success -> {
                    operations.forEach { viewModel.updateOperationState(it.operationId, "COMPLETED") }
                    // The pending views' flag is cleared only after a successful sync.
                    viewModel.preferences.syncViewBookOperation = false
                }

                is Result.Failure -> {
                    operations.forEach { viewModel.updateOperationState(it.operationId, "ERROR") }
                    syncResult.exception.printStackTrace()
                }
            }

        }

        if (viewOperationResult is Result.Failure) {
            viewOperationResult.exception.printStackTrace()
        }
    }
}
