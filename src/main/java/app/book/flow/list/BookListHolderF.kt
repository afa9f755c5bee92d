/*
 * Keeps a BookRepository2 reference as a public property and defines no behaviour.
 */
package app.book.flow.list

import app.data.BookRepository2

class BookListHolderF(val bookRepository: BookRepository2) {

}
