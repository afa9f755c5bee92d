/*
 * Saves the pages of one book through the repository's Room data source.
 */
package app.domain.usecase.book.fix

import app.data.BookRepository2
import app.data.Result
import app.reader.model.Page

/**
 * Writes the book's missing pages.
 */
class FixPages(private val repository: BookRepository2) {
    /**
     * Passes saveAllPages' Result straight back, unchanged.
     */
    suspend operator fun invoke(bookId: Long, pages: List<Page>): Result<Long> = repository.roomBookDataSource.saveAllPages(bookId, pages)
}
