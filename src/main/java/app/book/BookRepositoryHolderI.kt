/*
 * Returns the roomDataSource's Result<Long> for loadFilteredBookIds, given one user id and a
 * DownloadState, passed through unchanged.
 */
package app.book

import app.data.BookRepository2
import app.data.Result
import app.reader.model.DownloadState

class BookRepositoryHolderI(val bookRepository: BookRepository2) {

    suspend fun loadFilteredBookIds(userId: Long, downloadState: DownloadState): Result<Long> =
        bookRepository.roomDataSource.loadFilteredBookIds(userId, downloadState)
}
