/*
 * Flips a book's favorite status locally and publishes the new status and loading flag through the
 * view model. For a logged-in user it then pushes the change to the server when online. When
 * offline, it saves the change as a pending operation through SaveFavoriteCoroutine. A failed
 * toggle shows a task-failed message.
 */
package app.ui.bookdetails

import app.reader.model.Book
import app.data.Result
import app.ui.util.NetworkViewModel
import com.ketabonline.R

class ToggleFavouriteCoroutine(private val viewModel: BookDetailsViewModel, private val book: Book) {

    suspend operator fun invoke() {

        val toggleFavResult = viewModel.booksUseCases.toggleBookStatusFavourite(book)

        when (toggleFavResult) {
            is Result.Success -> {
                val favourite = toggleFavResult.content.favourite
                // isLoading is cleared only on success; the failure branch leaves it unchanged.
                viewModel.isLoading.value = false

                viewModel.bookStatus.value = toggleFavResult.content

                if (viewModel.applicationPreferences.UserSessionPreferences().isUserLogIn) {

                    if (NetworkViewModel().isOnline()) {
                        val token = viewModel.applicationPreferences.UserSessionPreferences().getUserToken()
                        if (token != null) {
                            // favourite is the status after the toggle, so true adds the favorite
                            // on the server and false removes it.
                            if (favourite) {
                                viewModel.addBookFavoriteCoroutine(token, book)
                            } else {
                                viewModel.removeBookFavoriteCoroutine(token, book)
                            }
                        }
                    } else {
                        // Offline, invoke runs inside this coroutine, so the toggle waits for the
                        // local writes to finish.
                        SaveFavoriteCoroutine(favourite, viewModel, book.id).invoke()
                    }
                }
            }
            is Result.Failure -> {

                viewModel.showMessage(R.string.task_failed)
                toggleFavResult.exception.printStackTrace()
            }
        }
    }
}
