/*
 * Undoes a book's download through the use case and, only when that call succeeds, deletes its
 * stored pages and resets its local status to DOWNLOAD_REQUIRED. A failure is only logged, so the
 * local pages and status stay as they were.
 */
package app.books.list

import android.util.Log
import app.data.Result
import app.reader.model.Book
import app.reader.model.DownloadState

internal suspend fun BooksViewModel.deleteDownloadedBookContinuation(bookId: String, book: Book) {
    val result = bookUseCases.unDownloadsBook(
        bookId,
        book.id
    )
    when (result) {
        is Result.Success -> {
            bookUseCases.deleteBookPage(book.id)
            bookUseCases.changeBooksDownloadStatus.bookRepository.roomBookDataSource.changeBooksDownloadStatus(
                book.id,
                DownloadState.DOWNLOAD_REQUIRED
            )
            Log.e("BookStatus->", "unDownloads Book Success")
        }
        is Result.Failure -> {
            Log.e("BookStatus->", "unDownloads Book Failure")
            result.exception.printStackTrace()
        }
    }
}
