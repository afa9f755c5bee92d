/*
 * Click handler that closes the add-social dialog's window.
 */
package app.social.dialogs;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener
implements View.OnClickListener {
    public final AddSocialDialogFragment fragment;

    public DismissDialogClickListener(AddSocialDialogFragment addSocialDialogFragment) {
        this.fragment = addSocialDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = AddSocialDialogFragment.DEFAULT_ARG;
        androidx.fragment.app.DialogFragment dialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        // getDialog returns null before the dialog is created or after it has been torn down. A
        // tap at that point does nothing instead of throwing.
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
