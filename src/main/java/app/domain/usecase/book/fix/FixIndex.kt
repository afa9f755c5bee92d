/*
 * Rewrites the stored index of one book through the repository's Room data source.
 */
package app.domain.usecase.book.fix

import app.data.BookRepository2
import app.data.Result
import app.reader.model.IndexItem

/**
 * Writes a book's index again.
 */
class FixIndex(private val repository: BookRepository2) {
    /**
     * Passes saveAllIndex's Result straight back, with no checks of its own.
     */
    suspend operator fun invoke(bookId: Long, index: List<IndexItem>): Result<Long> = repository.roomBookDataSource.saveAllIndex(bookId, index)
}
