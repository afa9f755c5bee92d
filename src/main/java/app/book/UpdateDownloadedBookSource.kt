package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getAllLocalDeleteDownloadedBook): holds the book repository.
 */
class UpdateDownloadedBookSource(val bookRepository: BookRepository2)
