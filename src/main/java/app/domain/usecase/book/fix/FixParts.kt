/*
 * Saves the parts of one book through the repository's Room data source.
 */
package app.domain.usecase.book.fix

import app.data.BookRepository2
import app.data.Result
import app.reader.model.Part

/**
 * Writes a book's parts again.
 */
class FixParts(private val repository: BookRepository2) {
    /**
     * Passes saveAllParts' Result straight back, unchanged.
     */
    suspend operator fun invoke(bookId: Long, parts: List<Part>): Result<Long> = repository.roomBookDataSource.saveAllParts(bookId, parts)
}
