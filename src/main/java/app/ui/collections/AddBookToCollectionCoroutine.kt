package app.ui.collections

import android.util.Log
import app.data.Result

suspend fun MyCollectionsViewModel.addBookToCollectionCoroutine(
    bookId: Long,
    onSuccess: (Boolean) -> Unit
) {
    // Nothing happens unless a collection is selected.
    val selectedCollection = this.selectedCollection ?: return
    when (val result =
        collectionUseCases.collectionHolder.collectionRepository.dataSource.getBookById(bookId)) {
        is Result.Success -> {
            // Reloads the selected collection by its title before adding the book.
            when (val collectionResult =
                collectionUseCases.collectionPageLoader(selectedCollection.title)) {
                is Result.Success -> {
                    // onSuccess is only passed on here. When either lookup fails it is never
                    // called, and the error is only logged.
                    addBookToCollectionAsync(result.content, collectionResult.content, onSuccess)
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
