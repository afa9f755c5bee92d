package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (updateNote): holds the book repository.
 */
class NoteUpdateSource(val bookRepository: BookRepository2)
