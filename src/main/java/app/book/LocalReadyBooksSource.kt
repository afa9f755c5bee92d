package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (geyAllLocalReadyBooks): holds the book repository.
 */
class LocalReadyBooksSource(val bookRepository: BookRepository2)
