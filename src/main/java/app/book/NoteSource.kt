package app.book

import app.data.BookRepository2

/**
 * The getNote use case of the book screens, over the book repository's Room data source.
 */
class NoteSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's getNote.
     */
    suspend operator fun invoke(id: Long) =
        bookRepository.roomBookDataSource.getNote(id)
}
