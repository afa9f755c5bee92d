/*
 * Dialog key listener that dismisses the MergeAccountsFragment when the back key is pressed.
 */
package app.ui.account;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final MergeAccountsFragment fragment;

    public BackKeyListener(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.dismiss();
            // Returning true consumes the back key, so the dialog's default back handling does not
            // also run; every other key returns false and is handled normally.
            return true;
        }
        return false;
    }
}
