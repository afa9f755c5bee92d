/*
 * Fetches the complete book index for bookId through the view model's BooksInteractions and
 * publishes it to bookIndexState; on failure it shows task_failed and leaves the previous index in
 * place.
 */
package app.ui.bookdetails

import app.data.Result
import app.book.invoke
import com.ketabonline.R

class BookIndexLoader(val viewModel: BookDetailsViewModel, val bookId: Long) {
    suspend operator fun invoke() {
        when (val indexResponse =
            viewModel.booksUseCases.getCompleteBookIndex(bookId)) {
            is Result.Success -> viewModel.bookIndexState.value = indexResponse.content
            is Result.Failure -> {
                viewModel.showMessage(R.string.task_failed)
                indexResponse.exception.printStackTrace()
            }
        }
    }
}
