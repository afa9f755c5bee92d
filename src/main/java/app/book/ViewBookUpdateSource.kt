package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (updateViewBook): holds the book repository.
 */
class ViewBookUpdateSource(val bookRepository: BookRepository2) {
    val repository: BookRepository2 get() = bookRepository
}
