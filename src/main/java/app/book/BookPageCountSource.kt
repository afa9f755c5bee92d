package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2; computes no page counts itself.
 */
class BookPageCountSource(val bookRepository: BookRepository2)
