package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (deleteAllBooks): holds the book repository.
 */
class AllBooksDeleteSource(val bookRepository: BookRepository2)
