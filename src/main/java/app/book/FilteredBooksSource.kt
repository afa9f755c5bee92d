package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getBooksFiltered): holds the book repository.
 */
class FilteredBooksSource(val bookRepository: BookRepository2)
