/*
 * Loads a user's collections and publishes only their local ids through collectionIds. On failure
 * collectionIds is set to null, which is distinct from the empty list that a user with no
 * collections would produce, and task_failed is shown.
 */
package app.ui.collections

import android.util.Log
import app.data.Result
import app.reader.model.BookCollection
import com.ketabonline.R

class GetBookCollectionsSuspend(private val viewModel: CollectionsViewModel,private val userId: Long) {
    suspend operator fun invoke() {
        val getCollections: Result<List<BookCollection>> = viewModel.collectionUseCases.
        getBookCollections(userId)
        when (getCollections) {
            is Result.Success ->{
                Log.d("collections", getCollections.content.toString())
                // Only the ids are kept here; the full BookCollection objects are logged and then
                // dropped.
                viewModel.collectionIds.value = getCollections.content.map { it.id }
            }
            is Result.Failure ->{
                viewModel.collectionIds.value = null
                getCollections.exception.printStackTrace()
                viewModel.showError(R.string.task_failed)
                Log.e("bDetails", "getCollections-> ${getCollections.exception.message}")
            }
        }
    }
}
