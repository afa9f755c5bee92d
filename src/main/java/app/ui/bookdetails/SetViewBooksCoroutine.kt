/*
 * Marks a book as viewed in local storage. For a logged-in user it then sends the view to the
 * server when online or stores a view record when offline.
 */
package app.ui.bookdetails

import android.util.Log
import app.ui.util.NetworkViewModel

class SetViewBooksCoroutine(
    private val viewModel: BookDetailsViewModel,
    private val bookId: Long
) {

    suspend operator fun invoke() {
            // The local update runs for every user, logged in or not.
            viewModel.booksUseCases.updateViewBook.repository.dataSource.updateViewBook(bookId, 1)

            if (viewModel.applicationPreferences.UserSessionPreferences().isUserLogIn) {
                if (NetworkViewModel().isOnline()) {
                    val token = viewModel.applicationPreferences.UserSessionPreferences().getUserToken()
                    // A null token while online skips the server call and stores no record either.
                    if (token != null) {
                        viewModel.addViewBookCoroutine(token, bookId)
                    }
                } else {
                    viewModel.addViewBookRecordCoroutine(bookId)
                }
            }
            Log.e("updateViewBook For ->", "$bookId")
    }


}
