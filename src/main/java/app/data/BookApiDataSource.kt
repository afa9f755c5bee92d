/*
 * Declares suspending category calls: a paged search by name with an order and a local flag, the
 * top categories under one id, a sync since a time in milliseconds, and a list by BooksListType,
 * each taking a language and returning a Result.
 */
package app.data

import app.books.BooksListType
import app.reader.model.category.Category
import app.reader.model.category.CategoryList
import app.reader.model.category.CategoryOrder

interface BookApiDataSource {

    suspend fun getCategoriesByName(query: String, page: Int, isLocal: Boolean, filter: CategoryOrder, language:String): Result<CategoryList>
    suspend fun getTopCategories(categoryId: Int, language:String): Result<List<Category>>
    suspend fun syncCategories(syncTimeMillis: Long, language:String): Result<List<Category>>
    suspend fun loadCategories(query: BooksListType, sortOrder: CategoryOrder, language:String): Result<CategoryList>
}
