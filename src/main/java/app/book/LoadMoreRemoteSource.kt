package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2; declares no paging logic of its own.
 */
class LoadMoreRemoteSource(val bookRepository: BookRepository2) {
}
