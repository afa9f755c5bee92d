/*
 * Creates a collection titled by the receiver string, saves it locally, and for a logged-in user
 * queues its upload. A successful save publishes the saved collection, with its stored id, through
 * collectionUpdate and sets loading. If the device is online and a token exists,
 * addOnlineCollectionCoroutine sends it. If offline, addOfflineCollectionCoroutine records a
 * pending operation for a later sync. Both follow-ups are launched in viewModelScope, so this
 * function returns before they finish.
 */
package app.ui.collections

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.reader.model.BookCollection
import app.ui.util.NetworkViewModel
import com.ketabonline.R
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar

suspend fun String.newCollectionCoroutine(collectionsViewModel: CollectionsViewModel) {
    val collection = BookCollection(
        title = this,
        books = ArrayList(),
        creationDate = Calendar.getInstance().time
    )
    when (val collectionResult =
        collectionsViewModel.collectionUseCases.saveCollection(
            collection
        )) {
        is Result.Success -> {
            collectionResult.content!!.apply {
                Log.e("collectionRestored", this.id.toString())
                (collectionsViewModel.collectionUpdate as MutableLiveData<BookCollection>).value = this
                collectionsViewModel.loading.value = true
                // A logged-out user keeps the collection only locally, and nothing is queued or
                // sent.
                if (collectionsViewModel.applicationPreferences.UserSessionPreferences().isUserLogIn) {
                    if (NetworkViewModel().isOnline()) {
                        // Online with no stored token, neither the online call nor an offline
                        // operation is made.
                        collectionsViewModel.applicationPreferences.UserSessionPreferences().getUserToken()?.let { token ->
                            // Created online: send the new collection to the server right away
                            collectionsViewModel.viewModelScope.launch {
                                collectionsViewModel.addOnlineCollectionCoroutine(
                                    id, token, this@newCollectionCoroutine
                                )
                            }
                        }
                    } else {
                        Log.e("addOfflineCollection", "collections Offline Id -> $id")
                        collectionsViewModel.viewModelScope.launch {
                            collectionsViewModel.addOfflineCollectionCoroutine(id, this@newCollectionCoroutine)
                        }
                    }
                }
            }
        }
        is Result.Failure -> {
            // A failed save shows a generic failure message, and nothing is published or queued.
            collectionsViewModel.showError(R.string.task_failed)
        }

    }
}
