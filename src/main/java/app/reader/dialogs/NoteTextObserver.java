/*
 * Fills the note editor's text field with the content of each non-null Note that is emitted. Null
 * emissions leave the field as it is.
 */
package app.reader.dialogs;

import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

import app.reader.model.Note;

import androidx.lifecycle.Observer;

public final class NoteTextObserver implements Observer {
    public final NoteEditDialog dialog;

    public NoteTextObserver(NoteEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Note note = (Note) obj;
        if (note != null) {
            View view = dialog.getView();
            ((EditText) (view == null ? null : view.findViewById(R.id.et_note))).setText(note.getContent());
        }
    }
}
