package app.book.viewmodel

import app.reader.model.Note

/**
 * Passes the given note on to the fragment's view model.
 */
internal class NoteChangeObserver(private val fragment: ReaderFragment) :
    Function1<Note, Unit> {
    override fun invoke(note: Note) {
        // Each note received replaces the view model's current part.
        fragment.getViewModel().currentPart.value = note
    }
}
