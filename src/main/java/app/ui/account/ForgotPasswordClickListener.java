/*
 * Shows a forgot-account dialog, built from the clicked view's context, with two routes. The
 * positive button requests a reset code through ResetCodeDialogListener. The negative button goes
 * to ResetPasswordClickListener. There is no separate cancel button, and the builder's default
 * cancelable behaviour applies.
 */
package app.ui.account;

import android.view.View;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 忘记密码点击监听器
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final MergeAccountsFragment fragment;

    public ForgotPasswordClickListener(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MergeAccountsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The context comes from the clicked view rather than from the fragment, so it does not
        // depend on the fragment being attached.
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(view.getContext(), R.style.AlertDialogStyle);
        alertDialogBuilder.setTitle(R.string.forgot_my_account);
        alertDialogBuilder.setMessage(R.string.message_get_reset_code);
        alertDialogBuilder.setPositiveButton(R.string.request_reset_code, new ResetCodeDialogListener(fragment));
        alertDialogBuilder.setNegativeButton(R.string.reset_password, new ResetPasswordClickListener(fragment));
        alertDialogBuilder.show();
    }
}
