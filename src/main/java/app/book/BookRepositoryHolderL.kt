/*
 * Forwards loadBookCount for one user id to roomDataSource, returning its Result<Long> unchanged.
 */
package app.book

import app.data.BookRepository2
import app.data.Result

class BookRepositoryHolderL(val bookRepository: BookRepository2) {

    suspend fun loadBookCount(userId: Long): Result<Long> =
        bookRepository.roomDataSource.loadBookCount(userId)
}
