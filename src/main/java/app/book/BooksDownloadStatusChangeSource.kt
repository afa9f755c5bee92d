package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (changeBooksDownloadStatus): holds the book repository.
 */
class BooksDownloadStatusChangeSource(val bookRepository: BookRepository2)
