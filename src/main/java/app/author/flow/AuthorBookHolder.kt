/*
 * Keeps a BookRepository2 reference as a public property and defines no behaviour.
 */
package app.author.flow

import app.data.BookRepository2

class AuthorBookHolder(val bookRepository: BookRepository2) {

}
