package app.domain.usecase.book.storage

import app.data.BookRepository2
import app.data.Result

/**
 * The ids of the books whose files are in the downloads directory.
 */
class GetIdsOfDownloadedFiles(private val repository: BookRepository2) {
    suspend operator fun invoke(): Result<List<Long>> = repository.bookStorageDataSource.getAllBookIds()
}
