/*
 * Fetches the books a user has read and reports through view model flags keyed by refresh kind.
 * Unlike the download job, any kind other than SYNC counts as an update. The flag is also set
 * before the list is published. No loading flag is touched.
 */
package app.bookstore.library

import android.util.Log
import app.data.Result
import app.reader.model.BooksList
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import sync.operations.SyncOperationKind

class UserReadBooksJob(
    private val viewModel: BookstoreViewModel,
    private val userId: String,
    private val refreshType: SyncOperationKind
) {
    suspend operator fun invoke() {
        val userReadsBooksResult = viewModel.repositories.getNewestBooks.bookRepository.getAllUserReadsBook(userId)
        if (userReadsBooksResult is Result.Success<*>) {
            // The else branch catches every non-SYNC kind, so readBooksUpdated is set for UPDATE
            // and any other value.
            if (refreshType == SyncOperationKind.SYNC){
                viewModel.readBooksSynced.value = true
            }
            else{
                viewModel.readBooksUpdated.value = true
            }
            //fetch success
            val data = userReadsBooksResult.content as BooksList
            Log.e("getAllUserReadBooks", "Size-> " + data.data.size + "  Data -> " + data.data.map { it.title })
            // Observers of the flag may run before this list is assigned.
            viewModel.userReadBooks.value = data.data
        }
        else if (userReadsBooksResult is Result.Failure) {
            // On failure nothing is logged and userReadBooks keeps its previous value.
            if (refreshType == SyncOperationKind.SYNC){
                viewModel.readBooksSynced.value = false
            }
            else{
                viewModel.readBooksUpdated.value = false
            }
        }
    }
}
