package app.book

import app.data.BookRepository2
import app.reader.model.Note

/**
 * Exposes a BookRepository2 read-only; declares no note operations itself.
 */
class NoteRepository(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's addNote.
     */
    suspend operator fun invoke(note: Note) =
        bookRepository.roomBookDataSource.addNote(note)
}
