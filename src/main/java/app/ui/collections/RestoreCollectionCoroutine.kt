/*
 * Restores a collection through the use case; success republishes it on collectionUpdate, which
 * both collection dialogs observe, and failure logs the exception and shows a task-failed error.
 */
package app.ui.collections

import app.data.Result
import app.reader.model.BookCollection
import com.ketabonline.R

suspend fun CollectionsViewModel.restoreCollection(collection: BookCollection) {
    val result = collectionUseCases.restoreCollection(collection.id)
    if (result is Result.Success) {
        collectionUpdate.value = collection
    } else if (result is Result.Failure) {
        result.exception.printStackTrace()
        showError(R.string.task_failed)
    }
}
