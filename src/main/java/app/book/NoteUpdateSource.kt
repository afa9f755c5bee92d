package app.book

import app.data.BookRepository2
import app.reader.model.Note

/**
 * One use case of the book screens (updateNote): holds the book repository.
 */
class NoteUpdateSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's addNote.
     */
    suspend operator fun invoke(note: Note) =
        bookRepository.roomBookDataSource.addNote(note)
}
