/*
 * Loads the status for bookId on Dispatchers.IO and assigns the result to bookStatus once back on
 * the calling context; a null id returns without changing anything.
 */
package app.ui.bookdetails

import app.data.Result
import app.reader.model.BookStatus
import com.ketabonline.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookStatusLoader(val bookId: Long?, val viewModel: BookDetailsViewModel) {
    suspend operator fun invoke() {
        if(bookId == null)
            return
        viewModel.bookStatus.value = withContext(Dispatchers.IO) {
            when(val bookStatus = viewModel.booksUseCases.getBookStatus(bookId)) {
                is Result.Failure -> {
                    viewModel.showMessage(R.string.task_failed)
                    bookStatus.exception.printStackTrace()
                    // A failed request still publishes a value: a BookStatus built from the id
                    // alone, so observers always receive a status.
                    BookStatus(bookId)
                }
                is Result.Success -> bookStatus.content
            }
        }
    }
}
