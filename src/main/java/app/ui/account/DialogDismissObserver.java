package app.ui.account;

import t.q.c0_2;

/**
 * Calls dismiss on v0 when it is set, for both true and false, then passes null to dismissDialog.
 * A null value does nothing.
 */
public final class DialogDismissObserver implements c0_2 {

    public final MergeAccountsFragment fragment;

    public DialogDismissObserver(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        Boolean dialogDismiss = (Boolean) o;
        if (Boolean.TRUE.equals(dialogDismiss)) {
            if (fragment.v0 != null) {
                fragment.v0.dismiss();
            }
            fragment.getViewModel().dismissDialog.l(null);
        } else if (Boolean.FALSE.equals(dialogDismiss)) {
            if (fragment.v0 != null) {
                fragment.v0.dismiss();
            }
            fragment.getViewModel().dismissDialog.l(null);
        }
    }
}
