/*
 * Creates a collection on the server, then replaces the stored local id of the old collection with
 * the id the server returned. The local update runs only after a successful create. A failed
 * create only prints its stack trace and leaves the local id unchanged.
 */
package app.ui.collections

import android.util.Log
import app.data.Result
import app.reader.model.DataIdResponse

class AddUserCollectionSuspend(private val oldCollectionId: Long,private val viewModel: CollectionsViewModel,
                               private val title: String,private val description: String
) {
    suspend operator fun invoke() {
        Log.e("OldCollectionId", oldCollectionId.toString())
        val createCollection: Result<DataIdResponse?> = viewModel.collectionUseCases
            .apiCreateNewCollection(title, description)
        when (createCollection) {
            is Result.Success -> {
                Log.e("addUserCollection", "oldCollectionId->{$oldCollectionId}")
                // The !! means a successful create must carry a response body. Null content throws
                // here, before any local update.
                val newCollectionId = createCollection.content!!.responseId
                Log.e("addUserCollection", "newCollectionId->{$newCollectionId}")
                // replace the local id with the one assigned by the server
                val updateCollectionId: Result<Long> = viewModel.collectionUseCases
                    .updateCollectionUniversalId(oldCollectionId, newCollectionId)
                // Either outcome of the id update is only logged, and neither is reported to the
                // user.
                when (updateCollectionId) {
                    is Result.Success -> Log.e("UpdateIdSuccess", updateCollectionId.content.toString())
                    is Result.Failure -> Log.e("UpdateIdFailure", updateCollectionId.exception.toString())
                }
            }
            is Result.Failure -> createCollection.exception.printStackTrace()
        }
    }
}
