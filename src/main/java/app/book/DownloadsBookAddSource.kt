package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (addDownloadsBook): holds the book repository.
 */
class DownloadsBookAddSource(val bookRepository: BookRepository2)
