/*
 * Writes the authors of one book through the repository's Room data source.
 */
package app.domain.usecase.book.fix

import app.data.BookRepository2
import app.data.Result
import app.author.Author

/**
 * Writes a book's authors again.
 */
class FixMissingAuthor(private val repository: BookRepository2) {
    /**
     * Passes addAuthors' Result straight back; the list is not filtered here.
     */
    suspend operator fun invoke(bookId: Long, authors: List<Author>): Result<Long> = repository.roomBookDataSource.addAuthors(bookId, authors)
}
