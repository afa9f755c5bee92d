/*
 * Key listener for the add-social dialog. It dismisses the dialog on the back key and reports that
 * key as handled; every other key returns false, so the dialog's default key handling still runs.
 */
package app.social.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final AddSocialDialogFragment fragment;

    public DialogKeyListener(AddSocialDialogFragment addSocialDialogFragment) {
        this.fragment = addSocialDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface object, int n10, KeyEvent object2) {
        int n11 = AddSocialDialogFragment.DEFAULT_ARG;
        AddSocialDialogFragment addSocialDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(addSocialDialogFragment, "this$0");
        // 4 is KeyEvent.KEYCODE_BACK
        n11 = 4;
        // The key action is not tested, so this matches both the press and the release of back.
        n10 = n10 == n11 ? 1 : 0;
        if (n10 != 0) {
            addSocialDialogFragment.dismiss();
        }
        return n10 != 0;
    }
}
