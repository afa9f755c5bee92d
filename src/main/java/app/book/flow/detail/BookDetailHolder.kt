/*
 * Keeps a BookRepository2 reference as a public property and defines no behaviour.
 */
package app.book.flow.detail

import app.data.BookRepository2

class BookDetailHolder(val bookRepository: BookRepository2) {
}
