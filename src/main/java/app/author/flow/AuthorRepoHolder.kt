/*
 * Requests authors sorted by book count, passing TOP_COUNT as the limit and null as the second
 * argument. It re-sorts the list descending with null counts read as zero, then truncates it to
 * TOP_COUNT. A failure passes on the same api error and exception.
 */
package app.author.flow

import app.author.Author
import app.author.AuthorSortField
import app.data.BookRepository
import app.data.Result

class AuthorRepoHolder(private val authorRepository: BookRepository) {

    /**
     * The bookstore's top authors: the five with the most books.
     */
    suspend operator fun invoke(language: String): Result<List<Author>> =
        when (val result = authorRepository.dataSource.getAuthors(AuthorSortField.BOOKS_COUNT, null, TOP_COUNT, language)) {
            is Result.Success -> Result.Success(result.content.list.sortedByDescending { it.booksCount ?: 0 }.take(TOP_COUNT))
            is Result.Failure -> Result.Failure(result.apiError, result.exception)
        }

    companion object {
        /**
         * Cap shared with AuthorCategoryHolder; for example, eight results sorted by count keep
         * only the first five.
         */
        const val TOP_COUNT = 5
    }
}
