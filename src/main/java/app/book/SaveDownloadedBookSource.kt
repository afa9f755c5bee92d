package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (saveDownloadedBook): holds the book repository.
 */
class SaveDownloadedBookSource(val bookRepository: BookRepository2)
