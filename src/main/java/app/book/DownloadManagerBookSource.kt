package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getDownloadMangerBook): holds the book repository.
 */
class DownloadManagerBookSource(val bookRepository: BookRepository2)
