/*
 * Adds a book to the selected collection by loading the book by id, then the selected collection's
 * items by its title, and handing both to addToCollection with onSuccess. With no selected
 * collection, it returns at once.
 */
package app.ui.collections

import android.util.Log
import app.data.Result

suspend fun CollectionsViewModel.addBookToCollectionCoroutine(
    bookId: Long,
    onSuccess: (Boolean) -> Unit
) {
    val selectedCollection = this.selectedCollection ?: return
    when (val result =
        collectionUseCases.getBook(bookId)) {
        is Result.Success -> {
            when (val collectionResult =
                collectionUseCases.getCollectionsByTitle.loadCollectionItems(selectedCollection.title)) {
                is Result.Success -> {
                    // If either loaded content is null, the function returns silently and
                    // onSuccess is never called.
                    addToCollection(result.content ?: return, collectionResult.content ?: return, onSuccess)
                }
                is Result.Failure -> {
                    Log.e("setBookToUserCollection", "Failure")
                    collectionResult.exception.printStackTrace()
                }
            }
        }
        is Result.Failure -> {
            result.exception.printStackTrace()
        }
    }
}
