/*
 * Dialog button handler for the login fragment. It closes the dialog first, then moves to the main
 * screen through the fragment's navigateToMain.
 */
package app.ui.auth.login;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public LoginDialogDismissListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginFragment loginFragment = this.fragment;
        int i2 = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        dialogInterface.dismiss();
        loginFragment.navigateToMain();
    }
}
