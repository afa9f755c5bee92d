package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2 read-only; declares no indexing of its own.
 */
class BookIndexSource(val bookRepository: BookRepository2)
