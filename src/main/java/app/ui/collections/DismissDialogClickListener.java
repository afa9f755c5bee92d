/*
 * Closes the AddCollectionDialog it was built with on click, without launching the creation that
 * CreateCollectionConfirmListener starts.
 */
package app.ui.collections;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AddCollectionDialog dialog;

    public DismissDialogClickListener(AddCollectionDialog addCollectionDialog) {
        this.dialog = addCollectionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog addCollectionDialog = this.dialog;
        addCollectionDialog.dismiss();
    }
}
