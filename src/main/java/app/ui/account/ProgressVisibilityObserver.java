/*
 * Shows a merge-accounts success message as a green snackbar on the fragment's binding root, using
 * the observed string resource id, and then clears the success message; null values are ignored.
 */
package app.ui.account;

import app.ui.util.AppExtensionsKt;
import androidx.lifecycle.Observer;

public final class ProgressVisibilityObserver implements Observer {

    public final MergeAccountsFragment fragment;

    public ProgressVisibilityObserver(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Integer stringId = (Integer) o;
        if (stringId != null) {
            AppExtensionsKt.showTreeGreenSnackbar(fragment.binding.root, stringId);
            fragment.getViewModel().clearSuccessMessage();
        }
    }
}
