package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getCompleteBookIndex): holds the book repository.
 */
class CompleteBookIndexSource(val bookRepository: BookRepository2)
