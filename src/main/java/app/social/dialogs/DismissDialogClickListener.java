package app.social.dialogs;

import android.app.Dialog;
import android.view.View;

import l.z.c.j;

/**
 * Close button for the add-social dialog.
 */
public final class DismissDialogClickListener
implements View.OnClickListener {
    public final AddSocialDialogFragment fragment;

    public DismissDialogClickListener(AddSocialDialogFragment addSocialDialogFragment) {
        this.fragment = addSocialDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = AddSocialDialogFragment.DEFAULT_ARG;
        t.n.c.l_2 dialogFragment = this.fragment;
        j.e(dialogFragment, "this$0");
        Dialog dialog = dialogFragment.v0;
        // The dialog can be null, so the call is guarded.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
