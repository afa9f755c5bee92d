/*
 * Removes a collection locally right away and defers the matching server or offline delete. On
 * success the collection is published as pendingCollection, and a closure is stored in
 * pendingDeletes under its local id for later use. When that closure runs, it checks connectivity
 * and login at that moment, not at removal time. If the device is online and the user is logged
 * in, it deletes by universalId on the server; otherwise it records an offline delete operation by
 * local id.
 */
package app.ui.collections

import androidx.lifecycle.viewModelScope
import app.data.Result
import app.reader.model.BookCollection
import app.ui.util.NetworkViewModel
import kotlinx.coroutines.launch

class DeleteCollectionSuspend(
    private val viewModel: CollectionsViewModel,
    private val collection: BookCollection
) {
    suspend operator fun invoke() {
        val deleteCollection = viewModel.collectionUseCases.removeCollection(collection.id)
        // Nothing is published or queued when the local removal fails.
        if (deleteCollection is Result.Success) {
            viewModel.pendingCollection.value = collection
            // The ids are copied out here, so the stored closure captures plain values.
            val collectionUniversalId = collection.universalId
            val collectionId = collection.id
            // sent once the undo snackbar is gone without undo (PendingDeleteCallback)
            viewModel.pendingDeletes[collectionId] = {
            if (NetworkViewModel().isOnline() && viewModel.applicationPreferences.UserSessionPreferences().isUserLogIn) {
                val userId = viewModel.applicationPreferences.UserSessionPreferences().getUserToken()
                userId?.let {
                    viewModel.viewModelScope.launch {
                        with(viewModel){
                            DeleteUserCollectionSuspend(viewModel,userId,collectionUniversalId).invoke()
                        }
                    }
                }
            } else {
                viewModel.viewModelScope.launch {
                    with(viewModel){
                        DeleteOfflineCollectionSuspend(viewModel,0,collectionId).invoke()
                    }
                }

            }
            }
        }
    }
}
