/*
 * Turns the position picked in a transition list dialog into a TransitionType and stores it
 * through the view model.
 */
package app.reader.dialogs;

import android.content.DialogInterface;

import app.reader.controls.TransitionType;

public final class TransitionDialogListener implements DialogInterface.OnClickListener {
    public final TextAppearanceDialog dialog;

    public TransitionDialogListener(TextAppearanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The position maps to enum declaration order, so the dialog's items must be listed in
        // that same order; index 0 picks the first constant.
        dialog.getViewModel().setTransitionType(TransitionType.values()[i]);
    }
}
