package app.book

import app.data.BookRepository2

/**
 * Only exposes a BookRepository2; highlight handling is not defined in this class.
 */
class PageHighlightRepository(val bookRepository: BookRepository2)
