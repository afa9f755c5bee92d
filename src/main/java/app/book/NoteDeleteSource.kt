package app.book

import app.data.BookRepository2
import app.reader.model.Note

/**
 * The deleteNote use case of the book screens, over the book repository's Room data source.
 */
class NoteDeleteSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's deleteNote.
     */
    suspend operator fun invoke(bookAuthor: Note) =
        bookRepository.roomBookDataSource.deleteNote(bookAuthor)
}
