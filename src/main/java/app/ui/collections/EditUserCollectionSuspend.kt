/*
 * Sends a collection's universalId and title to the server and reports the result to the user.
 * Success shows the update message; failure logs, prints the stack trace and shows task_failed.
 */
package app.ui.collections

import android.util.Log
import app.data.Result
import app.reader.model.BookCollection
import com.ketabonline.R

class EditUserCollectionSuspend(private val viewModel: CollectionsViewModel,
                                private val collectionName: String,
                                private val collection: BookCollection) {
    suspend operator fun invoke(){
        // Only universalId and title go into this call; the collection's other fields are not
        // sent.
        val editUserCollection: Result<Boolean> = viewModel.collectionUseCases
            .apiUpdateCollectionDetails(collectionName,collection.universalId,collection.title)
        when (editUserCollection) {
            is Result.Success -> {
                Log.e("editUserCollection", "Success")
                viewModel.showMessage(R.string.collectıon_update_successfully)
            }
            is Result.Failure -> {
                Log.e("editUserCollection", "Failure")
                editUserCollection.exception.printStackTrace()
                viewModel.showError(R.string.task_failed)
            }
        }
    }
}
