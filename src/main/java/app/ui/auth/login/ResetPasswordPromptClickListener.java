/*
 * Dialog button handler that opens a new PasswordDialogFragment in reset mode, with
 * is_request_code set to false, on the login fragment's parent fragment manager.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;

public final class ResetPasswordPromptClickListener implements DialogInterface.OnClickListener {
    public final LoginFragment loginFragment;

    public ResetPasswordPromptClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        androidx.fragment.app.Fragment fragment = this.loginFragment;
        int flag = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PasswordDialogFragment dialog = new PasswordDialogFragment();
        Bundle arguments = new Bundle();
        // false selects the mode that asks for a reset code and a new password; that form is
        // checked by ResetPasswordSubmitListener.
        arguments.putBoolean("is_request_code", false);
        dialog.setArguments(arguments);
        dialog.show(fragment.getParentFragmentManager(), "my.gardatra.grandlibrary.ui.auth.login.ResetPasswordDialog");
    }
}
