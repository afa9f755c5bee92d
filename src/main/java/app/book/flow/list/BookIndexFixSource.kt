package app.book.flow.list

import app.data.BookRepository2

/**
 * One use case of the book screens (fixBookIndex): holds the book repository.
 */
class BookIndexFixSource(val bookRepository: BookRepository2)
