package app.book

import app.data.BookRepository2

/**
 * The getAllLocalBookNotes use case of the book screens, over the book repository's Room data source.
 */
class LocalBookNotesSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getAllLocalBookNotes.
     */
    suspend operator fun invoke() =
        bookRepository.roomBookDataSource.getAllLocalBookNotes()
}
