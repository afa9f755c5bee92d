/*
 * Asks the data source for categories ordered by book count in the given language. It then sorts
 * them again locally, largest count first, counting a null count as zero. Ties keep the order the
 * server sent. A failure is re-wrapped with the same api error and exception.
 */
package app.author.flow

import app.books.AllBooks
import app.data.BookApiHolder
import app.data.Result
import app.reader.model.category.Category
import app.reader.model.category.CategoryOrder

/**
 * The cap is AuthorRepoHolder.TOP_COUNT, so changing that constant also changes how many
 * categories are returned.
 */
class AuthorCategoryHolder(val categoryRepository: BookApiHolder) {

    /**
     * The bookstore's top categories: the five with the most books.
     */
    suspend operator fun invoke(language: String): Result<List<Category>> =
        when (val result = categoryRepository.dataSource.loadCategories(AllBooks(false), CategoryOrder.BOOKS_COUNT, language)) {
            is Result.Success -> Result.Success(result.content.data.sortedByDescending { it.booksCount ?: 0 }.take(AuthorRepoHolder.TOP_COUNT))
            is Result.Failure -> Result.Failure(result.apiError, result.exception)
        }
}
