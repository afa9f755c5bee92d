/*
 * From the login fragment, shows the same forgot-account dialog. The positive button goes to
 * RequestResetCodeClickListener, which opens the password dialog in request-code mode; the
 * negative one goes to ResetPasswordPromptClickListener, which opens it in reset mode.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.ketabonline.R;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ForgotPasswordClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int flag = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(view.getContext(), R.style.AlertDialogStyle);
        builder.setTitle(R.string.forgot_my_account);
        builder.setMessage(R.string.message_get_reset_code);
        builder.setPositiveButton(R.string.request_reset_code, new RequestResetCodeClickListener(loginFragment));
        builder.setNegativeButton(R.string.reset_password, new ResetPasswordPromptClickListener(loginFragment));
        builder.show();
    }
}
