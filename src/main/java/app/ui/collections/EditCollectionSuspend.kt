/*
 * Saves an edited collection locally and, on success, publishes it through collectionChange before
 * trying to sync the edit to the server. The server call is made only when the device is online
 * and the user is logged in with a non-null token. It runs in a separately launched viewModelScope
 * coroutine, so invoke returns without waiting for it. A local failure shows task_failed and skips
 * the sync.
 */
package app.ui.collections

import androidx.lifecycle.viewModelScope
import app.data.Result
import app.reader.model.BookCollection
import app.ui.util.NetworkViewModel
import com.ketabonline.R
import kotlinx.coroutines.launch

class EditCollectionSuspend(private val viewModel: CollectionsViewModel,private val collection: BookCollection) {
    suspend operator fun invoke(){
        val editCollection: Result<String?> = viewModel.collectionUseCases
            .updateCollection(collection)
        when (editCollection) {
            is Result.Success ->{
                viewModel.collectionChange.value = collection
                if (NetworkViewModel().isOnline() && viewModel.applicationPreferences.UserSessionPreferences().isUserLogIn){
                    val userId = viewModel.applicationPreferences.UserSessionPreferences().getUserToken()
                    userId?.let {
                        viewModel.viewModelScope.launch {
                            with(viewModel){
                                EditUserCollectionSuspend(viewModel,userId,collection).invoke()
                            }
                        }
                    }
                }
            }
            is Result.Failure -> {
                editCollection.exception.printStackTrace()
                viewModel.showError(R.string.task_failed)
            }
        }
    }
}
