/*
 * Opens the note editing dialog whenever a pending note arrives, passing the note's id, selection
 * range, selected text and similarity index as dialog arguments. It then clears the pending note
 * so the same note does not open the dialog twice.
 */
package app.book.viewmodel;

import android.os.Bundle;

import app.reader.dialogs.NoteEditDialog;
import app.reader.model.Note;

import androidx.lifecycle.Observer;

public final class AddNoteObserver implements Observer<Object> {

    public final ReaderFragment fragment;

    public AddNoteObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReaderFragment fragment = this.fragment;
        Note note = (Note) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        if (note != null) {
            long j = note.getId();
            int i2 = note.getStart();
            int i3 = note.getEnd();
            String str = note.getSelectedText();
            Integer num = note.getSimilarityIndex();
            NoteEditDialog noteEditDialog = new NoteEditDialog();
            Bundle bundle = new Bundle();
            bundle.putLong("arg_note_id", j);
            bundle.putInt("arg_selection_start", i2);
            bundle.putInt("arg_selection_end", i3);
            bundle.putString("arg_selection_text", str);
            // A note without a similarity index is sent as 1.
            bundle.putInt("arg_similarity_index", num == null ? 1 : num.intValue());
            noteEditDialog.setArguments(bundle);
            noteEditDialog.show(fragment.getChildFragmentManager(), "AddNoteDialogFragment");
            // Clearing it means a later redelivery of the latest value carries null, which the
            // check above skips.
            fragment.getViewModel().pendingNote.setValue(null);
        }
    }

}
