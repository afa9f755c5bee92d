package app.author.flow

import app.data.BookRepository

/**
 * Private, so only this class can reach the repository it is given.
 */
class AuthorRepoHolder(private val authorRepository: BookRepository) {

}
