package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getBookLinks): holds the book repository.
 */
class BookLinksSource(val bookRepository: BookRepository2)
