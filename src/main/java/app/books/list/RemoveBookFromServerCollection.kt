package app.books.list

import android.util.Log
import app.data.Result
import app.ui.util.NetworkViewModel

/**
 * The server side of removeBookFromCollectionContinuation, as CollectionsViewModel.addToCollection sends an added
 * book: logged in and online, the book leaves the collection (by its server id) on the server too, so the next pull
 * of collections does not bring it back. The sync has no operation for a removal, so nothing is queued offline.
 */
internal suspend fun BooksViewModel.removeBookFromServerCollection(bookId: Long, collectionId: Int) {
    val session = applicationPreferences.UserSessionPreferences()
    if (!session.isUserLogIn || !NetworkViewModel().isOnline()) return
    val token = session.getUserToken() ?: return
    val collections = collectionUseCases.getCollections()
    val collection = (collections as? Result.Success)?.content?.firstOrNull { it.id == collectionId.toLong() } ?: return
    val result = collectionUseCases.apiDeleteBooksFromCollection(token, collection.universalId, bookId)
    if (result is Result.Failure) {
        Log.e("removeBookFromCollection", "Failure ${result.apiError?.code} ${result.apiError?.message}")
        result.exception.printStackTrace()
    }
}
