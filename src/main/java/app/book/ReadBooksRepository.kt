/*
 * Exposes the BookRepository2 passed at construction as a read-only property.
 */
package app.book

import app.data.BookRepository2

class ReadBooksRepository(val bookRepository: BookRepository2)
