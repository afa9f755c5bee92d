package app.ui.account;

import app.ui.util.AppExtensionsKt;
import t.q.c0_2;

/**
 * Shows a green snackbar on the profile root for a string id, then clears the success message.
 * Null is ignored.
 */
public final class BindingVisibilityObserver implements c0_2 {

    public final ProfileFragment fragment;

    public BindingVisibilityObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        Integer stringId = (Integer) o;
        if (stringId != null) {
            AppExtensionsKt.showTreeGreenSnackbar(fragment.binding.root, stringId);
            fragment.getProfileViewModel().clearSuccessMessage();
        }
    }
}
