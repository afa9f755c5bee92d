/*
 * Exposes the BookRepository passed at construction as a read-only property.
 */
package app.author2

import app.data.BookRepository

class AuthorRepositoryHolder(val authorRepository: BookRepository) {
}
