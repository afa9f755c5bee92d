/*
 * Asks the server to delete the collection identified by collectionName and collectionId, and only
 * logs the outcome. On failure it also prints the stack trace. Nothing is shown to the user and
 * nothing is retried.
 */
package app.ui.collections

import android.util.Log
import app.data.Result

class DeleteUserCollectionSuspend(private val viewModel: CollectionsViewModel,
                                  private val collectionName: String,private val collectionId: Long) {
    suspend operator fun invoke(){
        val deleteUserCollection: Result<Boolean> = viewModel.collectionUseCases
            .apiDeleteCollection(collectionName,collectionId)
        when (deleteUserCollection) {
            is Result.Success -> Log.e("deleteUserCollection", "Success")
            is Result.Failure -> {
                deleteUserCollection.exception.printStackTrace()
                Log.e("deleteUserCollection", "Failure")
            }
        }
    }
}
