/*
 * Opens PasswordDialogFragment in request-code mode when the forgot-account dialog's positive
 * button is pressed.
 */
package app.ui.account;

import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.auth.login.PasswordDialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * 重置代码对话框监听器
 */
public final class ResetCodeDialogListener implements DialogInterface.OnClickListener {
    public final MergeAccountsFragment fragment;

    public ResetCodeDialogListener(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MergeAccountsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
        Bundle bundle = new Bundle();
        // The arguments carry is_request_code set to true. They are attached before show() so the
        // fragment has them when it is created.
        bundle.putBoolean("is_request_code", true);
        passwordDialogFragment.setArguments(bundle);
        // The dialog is shown on the parent fragment manager under a fixed tag, not among the
        // merge fragment's own children.
        passwordDialogFragment.show(fragment.getParentFragmentManager(), "my.gardatra.grandlibrary.ui.auth.login.ResetPasswordDialog");
    }
}
