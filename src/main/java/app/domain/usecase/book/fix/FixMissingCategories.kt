/*
 * Writes the category ids of one book through the repository's Room data source.
 */
package app.domain.usecase.book.fix

import app.data.BookRepository2
import app.data.Result

/**
 * Writes a book's categories again.
 */
class FixMissingCategories(private val repository: BookRepository2) {
    /**
     * Passes addCategories' Result straight back, unchanged.
     */
    suspend operator fun invoke(bookId: Long, categoryIds: List<Int>): Result<Long> = repository.roomBookDataSource.addCategories(bookId, categoryIds)
}
