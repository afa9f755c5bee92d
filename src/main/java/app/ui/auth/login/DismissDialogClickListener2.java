/*
 * Dialog button handler that only dismisses the dialog it belongs to; it keeps no state, so a
 * single shared instance serves every dialog.
 */
package app.ui.auth.login;

import android.content.DialogInterface;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener2 instance = new DismissDialogClickListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flag = LogInActivity.NO_FLAGS;
        dialogInterface.dismiss();
    }
}
