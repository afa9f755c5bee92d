/*
 * Adds a book to a collection through the API use case and only logs the outcome. No LiveData is
 * updated, so the UI is never told whether the call worked.
 */
package app.ui.collections

import android.util.Log
import app.data.Result

suspend fun CollectionsViewModel.setBookToCollection(collectionName: String, bookId: Long, collectionId: Long) {
    val result = collectionUseCases.apiAddBooksToCollection(collectionName, bookId, collectionId)
    if (result is Result.Success) {
        Log.e("setBookToUserCollection", "Success")
    } else if (result is Result.Failure) {
        val apiError = result.apiError
        Log.e("ApiErrorCollection", "Failure Cod -> ${apiError?.code} message-> ${apiError?.message} Errors -> ${apiError?.errors}")
        result.exception.printStackTrace()
    }
}
