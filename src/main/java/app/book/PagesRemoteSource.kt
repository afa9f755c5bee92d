package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2; declares no page requests of its own.
 */
class PagesRemoteSource(val bookRepository: BookRepository2)
