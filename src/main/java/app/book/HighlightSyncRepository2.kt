package app.book

import app.data.BookRepository2

/**
 * Only carries a BookRepository2; the body declares nothing further.
 */
class HighlightSyncRepository2(val bookRepository: BookRepository2) {
}
