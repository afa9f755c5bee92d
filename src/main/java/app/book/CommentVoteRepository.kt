package app.book

import app.data.BookRepository2

/**
 * Holds a BookRepository2 property and defines no voting logic itself.
 */
class CommentVoteRepository(val bookRepository: BookRepository2)
