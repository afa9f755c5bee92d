package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getBookstoreContent): holds the book repository.
 */
class BookstoreContentSource(val bookRepository: BookRepository2)
