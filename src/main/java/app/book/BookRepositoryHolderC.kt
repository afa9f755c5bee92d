/*
 * Accepts a BookRepository2 when constructed and declares no properties or methods.
 */
package app.book

import app.data.BookRepository2

class BookRepositoryHolderC(bookRepository: BookRepository2)
