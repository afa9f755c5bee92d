/*
 * Loads all download records for a user from the book repository and reports the outcome only
 * through view model state. On success the list goes to userDownloadBooks. A SYNC kind then sets
 * downloadBooksSynced and an UPDATE kind sets downloadBooksUpdated; these are true on success and
 * false on failure. Any other kind touches neither flag. Both branches clear downloadBooksLoading
 * last, so the list and status flag are already set when loading ends.
 */
package app.bookstore.library

import android.util.Log
import app.data.Result
import app.reader.model.BooksList
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel
import sync.operations.SyncOperationKind

class UserDownloadBooksJob(
    private val viewModel: BookstoreViewModel,
    private val userId: String,
    private val refreshType: SyncOperationKind
    ) {
        suspend operator fun invoke() {
            val userDownloadBooksResult = viewModel.repositories.getNewestBooks.bookRepository.getAllUserDownloadBook(userId)
            if (userDownloadBooksResult is Result.Success<*>) {

                //fetch success
                val data = userDownloadBooksResult.content as BooksList
                // The list is published before any flag, so observers of a flag can read the new
                // list.
                viewModel.userDownloadBooks.value = data.data
                Log.e("getAllUserDownloadBooks", "Size-> " + data.data.size + "  Data -> " + data.data.map { it.title })
                if (refreshType == SyncOperationKind.SYNC){
                    viewModel.downloadBooksSynced.value = true
                }
                if (refreshType == SyncOperationKind.UPDATE){
                    viewModel.downloadBooksUpdated.value = true
                }
                // If the result is neither Success nor Failure, loading is never cleared.
                viewModel.downloadBooksLoading.value = false
            }
            else if (userDownloadBooksResult is Result.Failure) {
                // On failure, userDownloadBooks keeps its previous value.
                if (refreshType == SyncOperationKind.SYNC){
                    viewModel.downloadBooksSynced.value = false
                }
                if (refreshType == SyncOperationKind.UPDATE){
                    viewModel.downloadBooksUpdated.value = false
                }
                // apiError is nullable, so each of its parts is logged as "null" when it is
                // absent.
                Log.e("ApiErrorDownload", "Failure Cod -> " + userDownloadBooksResult.apiError?.code + " message-> " +
                        userDownloadBooksResult.apiError?.message + " Errors -> " + userDownloadBooksResult.apiError?.errors)
                userDownloadBooksResult.exception.printStackTrace()
                viewModel.downloadBooksLoading.value = false
            }
        }
    }
