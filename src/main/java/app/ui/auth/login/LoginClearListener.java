/*
 * Dialog button handler on the login screen that resets the form after an account mismatch. It
 * refills the email field from the stored session email, empties the password field, and sets the
 * view model's mismatch value to null.
 */
package app.ui.auth.login;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.binding.LoginBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class LoginClearListener implements DialogInterface.OnClickListener {
    public final LogInActivity host;

    public LoginClearListener(LogInActivity logInActivity) {
        this.host = logInActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n10) {
        int n11 = LogInActivity.NO_FLAGS;
        LogInActivity logInActivity = this.host;
        Intrinsics.checkNotNullParameter(logInActivity, "this$0");
        // Both binding reads throw UninitializedPropertyAccessException if the activity has not
        // set binding yet.
        LoginBinding binding = logInActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText editText = binding.etEmail;
        LoginViewModel authViewModel = logInActivity.getAuthViewModel();
        Objects.requireNonNull(authViewModel);
        // The email comes from the stored session preferences through the auth view model, not
        // from anything typed in the dialog.
        editText.setText(String.valueOf(authViewModel.getPreferences().new UserSessionPreferences().getUserEmail2()));
        LoginBinding binding2 = logInActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.etPassword.setText("");
        // Setting the value to null means observers get null next instead of the old mismatch, so
        // the dialog is not triggered again by the same value.
        logInActivity.getAuthViewModel().accountMismatch.setValue(null);
    }
}
