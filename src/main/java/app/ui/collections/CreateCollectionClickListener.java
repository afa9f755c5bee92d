/*
 * Opens an AddCollectionDialog from the add-book dialog, bound to the same CollectionsViewModel
 * the add-book dialog uses.
 */
package app.ui.collections;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public final class CreateCollectionClickListener implements View.OnClickListener {
    public final AddBookDialogFragment fragment;

    public CreateCollectionClickListener(AddBookDialogFragment addBookDialogFragment) {
        this.fragment = addBookDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddBookDialogFragment addBookDialogFragment = this.fragment;
        Context p = addBookDialogFragment.getContext();
        // No dialog is built when the fragment has no context, as happens when it is not attached.
        if (p != null) {
            Dialog addCollectionDialog = new AddCollectionDialog(addBookDialogFragment.getMyCollectionsViewModel(), p);
            Window window = addCollectionDialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the dialog's own layout is drawn over the
                // window.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            addCollectionDialog.show();
        }
    }
}
