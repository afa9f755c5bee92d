package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getLocalBooks): holds the book repository.
 */
class LocalBooksSource(val bookRepository: BookRepository2)
