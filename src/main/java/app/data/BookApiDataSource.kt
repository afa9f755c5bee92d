package app.data

import app.books.BooksListType
import app.reader.model.category.Category
import app.reader.model.category.CategoryList
import app.reader.model.category.CategoryOrder

/**
 * Every call returns a Result, so callers check for success before reading content.
 */
interface BookApiDataSource {

    suspend fun searchBooks(q: String, page: Int, isLocal: Boolean, order: CategoryOrder, query:String): Result<CategoryList>
    suspend fun getBooksByCategory(categoryId: Int, query:String): Result<List<Category>>
    suspend fun getRecentBooks(sinceMs: Long, query:String): Result<List<Category>>
    suspend fun getBookDetail(type: BooksListType, order: CategoryOrder, query:String): Result<CategoryList>
}
