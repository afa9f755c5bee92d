package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2; declares no comment storage itself.
 */
class CommentRepository(val bookRepository: BookRepository2)
