/*
 * Contract for author data: top authors by language, name filtering with a limit, sorted listings,
 * details by id, a local name filter and a check for updates since a timestamp. Every call
 * suspends and returns a Result.
 */
package app.data

import app.author.Author
import app.author.AuthorDetails
import app.author.AuthorSortField
import app.author.AuthorsList
import app.books.BooksListType

interface BookDataSource {

    suspend fun getTopAuthors(lang: String): Result<List<Author>>

    suspend fun filterAuthorByName(query: String, limit: Int): Result<AuthorsList>

    /**
     * booksListType and limit are nullable, so callers can leave them out.
     */
    suspend fun getAuthors(
        sortField: AuthorSortField, booksListType: BooksListType?, limit: Int?, lang: String
    ): Result<AuthorsList>

    suspend fun getAuthorInfo(id: Int, lang: String): Result<AuthorDetails>

    suspend fun filterAuthorByNameLocal(key:String, limit: Int) :Result<AuthorsList>

    suspend fun checkAuthorsUpdate(timestamp: Long): Result<AuthorsList>

}
