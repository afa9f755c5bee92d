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
 * bookIdHolder is shared state. The mapping overwrites it for each operation, so only the last
 * operationId is marked COMPLETED or ERROR.
 */
class ViewBookOperationJob(private val viewModel: BookstoreViewModel, private val bookIdHolder: Ref.ObjectRef<String?>) {
    suspend operator fun invoke() {

        val viewOperationResult = viewModel.operationRepositoryStore.operationRepository.dataSource.api.getViewBookOperations()
        if (viewOperationResult is Result.Success<*>) {

            // With no user id the job returns before syncing, and no operation status is updated.
            val userId = viewModel.appPreferences.UserIdProvider().userId() ?: return

            // Each fetched operation becomes one view-of-book entry in a single batch. An empty
            // list still sends an empty batch and marks the holder's current id.
            val list = (viewOperationResult.content as List<ViewBooksOperations>).map {
                bookIdHolder.element = it.operationId
                ReadViewBookSyncOperation(
                    operation = SyncActionType.view.name,
                    objectType = SyncObjectType.book.name,
                    objectId = it.bookId,
                    source = SourcePayload(),
                )
            }

            val syncResult = viewModel.syncUseCases.syncUserData.syncData(
                userId = userId,
                batch = list,
                lastSyncTime = viewModel.appPreferences.lastSyncTime2(),
                androidId = Settings.Secure.getString(ContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID)
            )

            when (syncResult) {

                is Result.Success -> {
                    viewModel.updateOperationStatus(bookIdHolder.element, "COMPLETED")
                    // The first-time flag is cleared only after a successful sync.
                    viewModel.appPreferences.syncViewFirstTime = false
                }

                is Result.Failure -> {
                    viewModel.updateOperationStatus(bookIdHolder.element, "ERROR")
                    syncResult.exception.printStackTrace()
                }
            }

        }

        if (viewOperationResult is Result.Failure) {
            viewOperationResult.exception.printStackTrace()
        }
    }
}
