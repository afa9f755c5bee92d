package app.author2

import app.data.BookRepository

/**
 * Plain constructor parameter, not a property, so callers cannot read the repository back.
 */
class AuthorRepositoryConsumerB(authorRepository: BookRepository) {
}
