package app.social.dialogs;

import android.app.Dialog;

import t.q.c0_2;

import l.z.c.j;

/**
 * Reacts to the social-account result: either outcome closes the dialog, hides loading and resets
 * the result.
 */
public final class DialogStateObserver implements c0_2 {
    public final AddSocialDialogFragment fragment;

    public DialogStateObserver(AddSocialDialogFragment addSocialDialogFragment) {
        this.fragment = addSocialDialogFragment;
    }

    @Override
    public final void d(Object object) {
        AddSocialDialogFragment addSocialDialogFragment = this.fragment;
        Boolean state = (Boolean) object;
        int n10 = AddSocialDialogFragment.DEFAULT_ARG;
        j.e(addSocialDialogFragment, "this$0");
        // Only TRUE and FALSE act; null or any other value leaves everything unchanged.
        if (j.a(state, Boolean.TRUE)) {
            Dialog dialog = addSocialDialogFragment.v0;
            if (dialog != null) {
                dialog.dismiss();
            }
            addSocialDialogFragment.getViewModel().hideLoading();
            addSocialDialogFragment.getViewModel().socialAccountResult.l(null);
        } else if (j.a(state, Boolean.FALSE)) {
            addSocialDialogFragment.getViewModel().hideLoading();
            addSocialDialogFragment.getViewModel().socialAccountResult.l(null);
            Dialog dialog = addSocialDialogFragment.v0;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
