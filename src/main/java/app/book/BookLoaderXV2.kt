/*
 * Keeps a BookRepository2 reference as a public property and defines no behaviour.
 */
package app.book

import app.data.BookRepository2

class BookLoaderXV2(val bookRepository: BookRepository2) {
}
