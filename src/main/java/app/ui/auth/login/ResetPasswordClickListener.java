/*
 * Dialog button handler on the login screen that opens the password dialog returned by
 * newInstance(false). The dialog is shown through the activity's support fragment manager.
 */
package app.ui.auth.login;

import android.content.DialogInterface;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordClickListener implements DialogInterface.OnClickListener {
    public final LogInActivity host;

    public ResetPasswordClickListener(LogInActivity logInActivity) {
        this.host = logInActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n10) {
        androidx.fragment.app.FragmentActivity activity = this.host;
        int n11 = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The tag string names the dialog inside the fragment manager, and findFragmentByTag with
        // the same string returns it while it is attached.
        PasswordDialogFragment.newInstance(false).show(activity.getSupportFragmentManager(), "my.gardatra.grandlibrary.ui.auth.login.ResetPasswordDialog");
    }
}
