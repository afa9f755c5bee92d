package app.book

import app.data.BookRepository2

/**
 * Holds a BookRepository2 read-only and declares no sync steps of its own.
 */
class HighlightSyncRepository(val bookRepository: BookRepository2)
