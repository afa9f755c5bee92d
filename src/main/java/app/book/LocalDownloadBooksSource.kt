package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getAllLocalDownloadBook): holds the book repository.
 */
class LocalDownloadBooksSource(val bookRepository: BookRepository2)
