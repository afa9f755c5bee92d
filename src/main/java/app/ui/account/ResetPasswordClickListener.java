/*
 * Dialog button handler that opens a PasswordDialogFragment from the merge-accounts screen, with
 * is_request_code set to false.
 */
package app.ui.account;

import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.auth.login.PasswordDialogFragment;

public final class ResetPasswordClickListener implements DialogInterface.OnClickListener {

    public final MergeAccountsFragment fragment;

    public ResetPasswordClickListener(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PasswordDialogFragment passwordDialog = new PasswordDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_request_code", false);
        passwordDialog.setArguments(bundle);
        // The dialog is shown through the parent fragment manager under a fixed tag, so it sits
        // beside MergeAccountsFragment and not inside it; every click creates and shows a new
        // instance.
        passwordDialog.show(fragment.getParentFragmentManager(), "my.gardatra.grandlibrary.ui.auth.login.ResetPasswordDialog");
    }
}
