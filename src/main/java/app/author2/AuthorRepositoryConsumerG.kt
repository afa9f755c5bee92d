/*
 * Accepts a BookRepository when constructed and declares no properties or methods.
 */
package app.author2

import app.data.BookRepository

class AuthorRepositoryConsumerG(authorRepository: BookRepository) {
}
