/*
 * Dialog button handler that opens a new PasswordDialogFragment in request-code mode, with
 * is_request_code set to true, on the login fragment's parent fragment manager.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;

public final class RequestResetCodeClickListener implements DialogInterface.OnClickListener {
    public final LoginFragment loginFragment;

    public RequestResetCodeClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        androidx.fragment.app.Fragment fragment = this.loginFragment;
        int flag = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PasswordDialogFragment dialog = new PasswordDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_request_code", true);
        dialog.setArguments(arguments);
        // This is the same tag the reset-mode listener uses, so both modes of the dialog are shown
        // under one name.
        dialog.show(fragment.getParentFragmentManager(), "my.gardatra.grandlibrary.ui.auth.login.ResetPasswordDialog");
    }
}
