/*
 * Observer for the add-social result. TRUE closes the dialog, clears the message and the stored
 * result, and reloads the account list. FALSE does the same clearing and closes the dialog without
 * reloading. Null does nothing.
 */
package app.social.dialogs;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DialogStateObserver implements Observer {
    public final AddSocialDialogFragment fragment;

    public DialogStateObserver(AddSocialDialogFragment addSocialDialogFragment) {
        this.fragment = addSocialDialogFragment;
    }

    @Override
    public final void onChanged(Object object) {
        AddSocialDialogFragment addSocialDialogFragment = this.fragment;
        Boolean state = (Boolean) object;
        int n10 = AddSocialDialogFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(addSocialDialogFragment, "this$0");
        // areEqual accepts null, so a cleared result that reaches this observer matches neither
        // branch.
        if (Intrinsics.areEqual(state, Boolean.TRUE)) {
            Dialog dialog = addSocialDialogFragment.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
            addSocialDialogFragment.getViewModel().clearMessage();
            // Setting the result back to null uses it up. The observer's next call gets null and
            // does nothing, so the reload is not repeated.
            addSocialDialogFragment.getViewModel().getSocialAccountResult().setValue(null);
            // the accounts screen behind the dialog lists the linked account
            addSocialDialogFragment.getViewModel().loadSocialAccounts();
        } else if (Intrinsics.areEqual(state, Boolean.FALSE)) {
            addSocialDialogFragment.getViewModel().clearMessage();
            addSocialDialogFragment.getViewModel().getSocialAccountResult().setValue(null);
            Dialog dialog = addSocialDialogFragment.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
