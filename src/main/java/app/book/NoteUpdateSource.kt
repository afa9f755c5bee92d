package app.book

import app.data.BookRepository2
import app.reader.model.Note

/**
 * One use case of the book screens (updateNote): holds the book repository.
 */
class NoteUpdateSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's note update (its deleteCategory writes the note's row
     * back by its id; addNote would give the note a new server id).
     */
    suspend operator fun invoke(note: Note) =
        bookRepository.roomBookDataSource.deleteCategory(note)
}
