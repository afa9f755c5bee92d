package app.ui.auth.login;

import android.view.View;

import com.ketabonline.R;

/**
 * Offers two paths: request a reset code or reset the password. Both listeners open
 * PasswordDialogFragment, differing only in is_request_code.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ForgotPasswordClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int flag = LoginFragment.DEFAULT_FLAG;
        l.z.c.j.e(loginFragment, "this$0");
        t.b.c.g.a builder = new t.b.c.g.a(view.getContext(), R.style.AlertDialogStyle);
        builder.g(R.string.forgot_my_account);
        builder.b(R.string.message_get_reset_code);
        builder.e(R.string.request_reset_code, new RequestResetCodeClickListener(loginFragment));
        builder.c(R.string.reset_password, new ResetPasswordPromptClickListener(loginFragment));
        builder.h();
    }
}
