/*
 * Button handler that dismisses the dialog captured at construction, not the one passed to
 * onClick; both arguments are ignored.
 */
package app.ui.account;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final DialogInterface dialog;

    public DismissClickListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface which, int what) {
        dialog.dismiss();
    }
}
