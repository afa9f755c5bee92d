/*
 * From the login activity, shows a dialog that offers either to request a reset code or to reset
 * the password with a code. The positive button goes to ResetPasswordDialogListener and the
 * negative one to ResetPasswordClickListener.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.ketabonline.R;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class ForgotPasswordButtonListener implements View.OnClickListener {
    public final LogInActivity logInActivity;

    public ForgotPasswordButtonListener(LogInActivity logInActivity) {
        this.logInActivity = logInActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity activity = this.logInActivity;
        int flag = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is built on the clicked view's context, not directly on the activity.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(view.getContext(), R.style.AlertDialogStyle);
        builder.setTitle(R.string.forgot_my_account);
        builder.setMessage(R.string.message_get_reset_code);
        builder.setPositiveButton(R.string.request_reset_code, new ResetPasswordDialogListener(activity));
        builder.setNegativeButton(R.string.reset_password, new ResetPasswordClickListener(activity));
        builder.show();
    }
}
