/*
 * Passes author-name searches with a result limit to the BookRepository's data source, using
 * filterAuthorByName or its Local variant, and returns that Result unchanged.
 */
package app.author2

import app.author.AuthorsList
import app.data.BookRepository
import app.data.Result

class AuthorRepositoryConsumerB(private val authorRepository: BookRepository) {

    suspend fun search(name: String, limit: Int): Result<AuthorsList> =
        authorRepository.dataSource.filterAuthorByName(name, limit)

    suspend fun searchLocal(name: String, limit: Int): Result<AuthorsList> =
        authorRepository.dataSource.filterAuthorByNameLocal(name, limit)
}
