package app.book.viewmodel

import app.data.Result
import app.reader.model.User
import com.ketabonline.R

/**
 * Sends a report on the book ([correction], the text the reader proposes) to the library, in the
 * reporting user's name, and tells the reader how it went.
 */
class SendBookReportContinuation(
    private val viewModel: BookViewModel,
    private val token: String,
    private val bookId: Long,
    private val user: User?,
    private val correction: String
) {
    suspend fun invoke() {
        val name = user?.let { "${it.firstName} ${it.lastName}".trim() } ?: ""
        val result = viewModel.booksInteractions.sendBookReport(token, bookId, name, user?.email ?: "", "correction", correction)
        viewModel.showMessage(if (result is Result.Success) R.string.report_sent else R.string.report_not_sent)
    }
}
