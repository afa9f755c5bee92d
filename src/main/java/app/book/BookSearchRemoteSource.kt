package app.book

import app.data.BookRepository2

/**
 * Holds a BookRepository2 read-only and declares no search requests itself.
 */
class BookSearchRemoteSource(val bookRepository: BookRepository2)
