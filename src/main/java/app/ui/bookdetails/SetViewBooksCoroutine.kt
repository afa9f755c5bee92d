package app.ui.bookdetails

import android.util.Log
import app.util.isNetworkAvailable

class SetViewBooksCoroutine(
    private val viewModel: BookDetailsViewModel,
    private val bookId: Long
) {

    /**
     * The local view flag is always written first, even for guests. Only logged-in users are
     * reported further.
     */
    suspend operator fun invoke() {
            viewModel.booksUseCases.updateViewBook.repository.dataSource.updateViewBook(bookId, 1)

            if (viewModel.appPreferences.User().isLoggedIn()) {
                // Online with a token reports straight away. Offline, the view is queued locally.
                // Online with a null token, nothing is reported.
                if (isNetworkAvailable()) {
                    val token = viewModel.appPreferences.User().getUserToken()
                    if (token != null) {
                        viewModel.updateViewBookRemote(token = token, bookId = bookId)
                    }
                } else {
                    viewModel.addViewBookLocal(bookId = bookId)
                }
            }
            Log.e("updateViewBook For ->", "$bookId")
    }


}
