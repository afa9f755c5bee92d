package app.book

import app.data.BookRepository2

/**
 * Holds a BookRepository2 as a val; defines no data access of its own.
 */
class BookDataSource(val bookRepository: BookRepository2)
