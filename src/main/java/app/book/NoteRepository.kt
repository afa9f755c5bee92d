package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2 read-only; declares no note operations itself.
 */
class NoteRepository(val bookRepository: BookRepository2)
