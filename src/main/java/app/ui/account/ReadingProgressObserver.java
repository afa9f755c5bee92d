/*
 * Shows a profile error as an error snackbar on the fragment's binding root using the observed
 * string resource id, and then clears the error message in the profile view model; null is
 * skipped.
 */
package app.ui.account;

import app.ui.util.AppExtensionsKt;
import androidx.lifecycle.Observer;

public final class ReadingProgressObserver implements Observer {

    public final ProfileFragment fragment;

    public ReadingProgressObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Integer stringId = (Integer) o;
        if (stringId != null) {
            AppExtensionsKt.showErrorSnackbar(fragment.binding.root, stringId);
            fragment.getProfileViewModel().clearErrorMessage();
        }
    }
}
