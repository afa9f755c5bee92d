package app.book

import app.data.BookRepository2

/**
 * Holds no sync state; each call goes straight to the Room data source.
 */
class BookSyncUseCase(val bookRepository: BookRepository2) {

    /**
     * Operator invoke lets callers write useCase(lastSync, syncNow) from a coroutine.
     */
    suspend operator fun invoke(lastSync: Long, syncNow: Boolean) {
        bookRepository.roomDataSource.syncBooks(lastSync, syncNow)
    }

}
