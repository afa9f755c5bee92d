package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getBooks): holds the book repository.
 */
class BooksSource(val bookRepository: BookRepository2)
