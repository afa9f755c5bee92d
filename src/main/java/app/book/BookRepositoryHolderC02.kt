/*
 * Exposes the BookRepository2 passed at construction as a read-only property.
 */
package app.book

import app.data.BookRepository2

class BookRepositoryHolderC02(val bookRepository: BookRepository2) {
}
