/*
 * Closes the EditCollectionDialog it was built with on click, without the title change that
 * RenameCollectionConfirmListener makes before its own dismiss.
 */
package app.ui.collections;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogButtonListener implements View.OnClickListener {
    public final EditCollectionDialog dialog;

    public DismissDialogButtonListener(EditCollectionDialog editCollectionDialog) {
        this.dialog = editCollectionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog editCollectionDialog = this.dialog;
        editCollectionDialog.dismiss();
    }
}
