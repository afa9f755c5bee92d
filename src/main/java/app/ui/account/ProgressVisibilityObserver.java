package app.ui.account;

import app.ui.util.AppExtensionsKt;
import t.q.c0_2;

/**
 * Shows a green snackbar on the merge root for a string id, then clears the success message. Null
 * is ignored.
 */
public final class ProgressVisibilityObserver implements c0_2 {

    public final MergeAccountsFragment fragment;

    public ProgressVisibilityObserver(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        Integer stringId = (Integer) o;
        if (stringId != null) {
            AppExtensionsKt.showTreeGreenSnackbar(fragment.binding.root, stringId);
            fragment.getViewModel().clearSuccessMessage();
        }
    }
}
