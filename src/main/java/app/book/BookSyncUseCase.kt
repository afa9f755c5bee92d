package app.book

import app.data.BookRepository2

/**
 * Holds no sync state; each call goes straight to the Room data source.
 */
class BookSyncUseCase(val bookRepository: BookRepository2) {

    /**
     * Operator invoke lets callers write useCase(pageId, bookmarked) from a coroutine.
     */
    suspend operator fun invoke(pageId: Long, bookmarked: Boolean) {
        bookRepository.roomBookDataSource.setPageBookmarked(pageId, bookmarked)
    }

}
