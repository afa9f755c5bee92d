/*
 * Handles the note dialog's button. When the dialog was opened with a note id, the view model
 * deletes the currently selected note. The text field is then cleared and the dialog dismissed.
 */
package app.reader.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ketabonline.R;

import app.book.viewmodel.BookViewModel;
import app.reader.model.Note;

public final class SaveNoteClickListener implements View.OnClickListener {
    public final NoteEditDialog dialog;

    public SaveNoteClickListener(NoteEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoteEditDialog dialog = this.dialog;
        Bundle arguments = dialog.getArguments();
        if (arguments != null) {
            long noteId = arguments.getLong("arg_note_id");
            // getLong yields 0 for a missing key, so zero means no note id, and nothing is
            // deleted.
            if (noteId != 0L) {
                BookViewModel viewModel = dialog.getViewModel();
                Note note = dialog.getViewModel().selectedPart.getValue();
                viewModel.deleteNote(note);
            }
        }
        // Clearing and dismissing run on every click, including when the dialog has no arguments.
        View noteView = dialog.getView();
        ((EditText) (noteView != null ? noteView.findViewById(R.id.et_note) : null)).getText().clear();
        dialog.dismiss();
    }
}
