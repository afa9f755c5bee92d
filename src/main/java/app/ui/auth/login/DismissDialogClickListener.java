/*
 * Dialog button handler that closes the dialog and then sends the login activity on to the main
 * screen.
 */
package app.ui.auth.login;

import android.content.DialogInterface;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final LogInActivity activity;

    public DismissDialogClickListener(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogInActivity loginActivity = this.activity;
        int i2 = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // The dialog is dismissed before navigation, so it is closed whatever navigateToMain then
        // does to the activity.
        dialogInterface.dismiss();
        loginActivity.navigateToMain();
    }
}
