package app.data

import app.author.Author
import app.author.AuthorDetails
import app.author.AuthorSortField
import app.author.AuthorsList
import app.books.BooksListType

/**
 * Book calls reuse the author model types rather than separate book ones.
 */
interface BookDataSource {

    suspend fun getCategories(query: String): Result<List<Author>>

    suspend fun getBookByName(query: String, page: Int): Result<AuthorsList>

    /**
     * page alone is nullable here; the other paged calls require one.
     */
    suspend fun searchBooks(
        sort: AuthorSortField, type: BooksListType, page: Int?, query: String
    ): Result<AuthorsList>

    suspend fun getBookList(page: Int, language: String): Result<AuthorDetails>

    suspend fun getBookByKey(key:String, limit: Int) :Result<AuthorsList>

    suspend fun getBookById(bookId: Long): Result<AuthorsList>

}
