package app.ui.auth.login;

import android.content.DialogInterface;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import l.z.c.j;

/**
 * Dialog button handler that opens the password dialog with newInstance(false).
 */
public final class ResetPasswordClickListener implements DialogInterface.OnClickListener {
    public final LogInActivity host;

    public ResetPasswordClickListener(LogInActivity logInActivity) {
        this.host = logInActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n10) {
        t.n.c.p activity = this.host;
        int n11 = LogInActivity.NO_FLAGS;
        j.e(activity, "this$0");
        // The tag string is what identifies this dialog among the fragments it is shown into.
        PasswordDialogFragment.newInstance(false).V0(activity.u(), "my.gardatra.grandlibrary.ui.auth.login.ResetPasswordDialog");
    }
}
