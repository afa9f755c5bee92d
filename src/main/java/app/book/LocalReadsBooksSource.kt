package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getAllLocalReadsBook): holds the book repository.
 */
class LocalReadsBooksSource(val bookRepository: BookRepository2)
