/*
 * Closes the add-book dialog when the view it is set on is clicked, without touching any
 * collection data.
 */
package app.ui.collections;

import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final AddBookDialogFragment fragment;

    public CancelDialogClickListener(AddBookDialogFragment addBookDialogFragment) {
        this.fragment = addBookDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddBookDialogFragment addBookDialogFragment = this.fragment;
        addBookDialogFragment.dismiss();
    }
}
