package app.domain.usecase.book.fix

import app.data.BookRepository2
import app.data.Result
import app.reader.model.DownloadState

/**
 * Marks a book whose file is there as downloaded.
 */
class FixDownloadStatus(private val repository: BookRepository2) {
    suspend operator fun invoke(bookId: Long): Result<Long> = repository.roomBookDataSource.changeBooksDownloadStatus(bookId, DownloadState.READY)
}
