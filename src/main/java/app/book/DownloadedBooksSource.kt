package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getDownloadedBooks): holds the book repository.
 */
class DownloadedBooksSource(val bookRepository: BookRepository2)
