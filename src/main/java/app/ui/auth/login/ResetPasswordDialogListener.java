/*
 * Dialog button handler that shows the password dialog created by newInstance(true) on the login
 * activity's support fragment manager.
 */
package app.ui.auth.login;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordDialogListener implements DialogInterface.OnClickListener {
    public final LogInActivity activity;

    public ResetPasswordDialogListener(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentActivity loginActivity = this.activity;
        int i2 = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // The string is the tag under which the fragment manager records the dialog, so the same
        // tag finds it again later.
        PasswordDialogFragment.newInstance(true).show(loginActivity.getSupportFragmentManager(), "my.gardatra.grandlibrary.ui.auth.login.ResetPasswordDialog");
    }
}
