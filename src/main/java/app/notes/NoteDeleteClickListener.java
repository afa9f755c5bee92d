/*
 * Click handler bound to one note row: on click it asks the row's view model to open the
 * annotation at the note's page id.
 */
package app.notes;

import android.view.View;

import app.book.viewmodel.BookViewModel;

public final class NoteDeleteClickListener implements View.OnClickListener {
    public final NotesAdapter.NoteViewHolder viewHolder;
    /**
     * Note captured when the row was bound; its page id is read only at click time.
     */
    public final Annotation note;

    public NoteDeleteClickListener(NotesAdapter.NoteViewHolder viewHolder, Annotation note) {
        this.viewHolder = viewHolder;
        this.note = note;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        viewHolder.getViewModel().openAnnotation(note.getPageId());
    }
}
