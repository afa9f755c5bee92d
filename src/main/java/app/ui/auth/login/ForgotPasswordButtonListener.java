package app.ui.auth.login;

import android.view.View;

import com.ketabonline.R;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

/**
 * Activity version of the forgot-password prompt: same title, message and buttons as
 * ForgotPasswordClickListener, but the buttons go to ResetPasswordDialogListener and
 * ResetPasswordClickListener.
 */
public final class ForgotPasswordButtonListener implements View.OnClickListener {
    public final LogInActivity logInActivity;

    public ForgotPasswordButtonListener(LogInActivity logInActivity) {
        this.logInActivity = logInActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity activity = this.logInActivity;
        int flag = LogInActivity.NO_FLAGS;
        l.z.c.j.e(activity, "this$0");
        t.b.c.g.a builder = new t.b.c.g.a(view.getContext(), R.style.AlertDialogStyle);
        builder.g(R.string.forgot_my_account);
        builder.b(R.string.message_get_reset_code);
        builder.e(R.string.request_reset_code, new ResetPasswordDialogListener(activity));
        builder.c(R.string.reset_password, new ResetPasswordClickListener(activity));
        builder.h();
    }
}
