package app.author2

import app.data.BookRepository

/**
 * Parameter is not declared val, so the class keeps no accessible repository reference.
 */
class AuthorRepositoryConsumerC(authorRepository: BookRepository) {
}
