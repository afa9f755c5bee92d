/*
 * Dialog button handler that calls the ProfileFragment's clearAppData, ignoring which dialog and
 * button fired it.
 */
package app.ui.account;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public final ProfileFragment fragment;

    public DialogCancelListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.clearAppData();
    }
}
