/*
 * Fetches one author's details in a given language by delegating straight to the BookRepository's
 * data source.
 */
package app.author2

import app.author.AuthorDetails
import app.data.BookRepository
import app.data.Result

class AuthorRepositoryConsumerC(private val authorRepository: BookRepository) {

    suspend fun execute(authorId: Int, language: String): Result<AuthorDetails> =
        authorRepository.dataSource.getAuthorInfo(authorId, language)
}
