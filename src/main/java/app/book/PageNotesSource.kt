package app.book

import app.data.BookRepository2

/**
 * The getPageNotes use case of the book screens, over the book repository's Room data source.
 */
class PageNotesSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getPageNotes.
     */
    suspend operator fun invoke(bookId: Long) =
        bookRepository.roomBookDataSource.getPageNotes(bookId)
}
