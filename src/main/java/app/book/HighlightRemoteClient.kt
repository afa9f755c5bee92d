package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2 property only; declares no client or network calls itself.
 */
class HighlightRemoteClient(val bookRepository: BookRepository2)
