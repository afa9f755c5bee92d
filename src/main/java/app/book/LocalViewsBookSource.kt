package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getAllLocalViewsBook): holds the book repository.
 */
class LocalViewsBookSource(val bookRepository: BookRepository2)
