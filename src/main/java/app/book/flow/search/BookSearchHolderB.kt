/*
 * Keeps a BookRepository2 reference as a public property and defines no behaviour.
 */
package app.book.flow.search

import app.data.BookRepository2

class BookSearchHolderB(val bookRepository: BookRepository2) {

}
