package app.book

import app.data.BookRepository2

/**
 * Only exposes a BookRepository2; adds no data-source behaviour itself.
 */
class HighlightDataSource(val bookRepository: BookRepository2)
