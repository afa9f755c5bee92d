/*
 * Handles the reading sync result on the profile screen. Success hides the progress view, loads
 * books, refreshes the library and the profile state, clears bookstoreSyncState and then requests
 * a collection refresh if collections are still unsynced. Failure hides the progress view, makes
 * the same conditional collection refresh and then clears the state. A null value changes nothing.
 */
package app.ui.account;

import androidx.lifecycle.Observer;

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel;

import app.ui.binding.AccountBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ReadingSyncObserver implements Observer {
    public final ProfileFragment fragment;

    public ReadingSyncObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        // A null value passes the cast and matches neither branch.
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            AccountBinding accountBinding = profileFragment.binding;
            // A null binding throws UninitializedPropertyAccessException; the throw null line is
            // never reached.
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE; hide() follows on the same view.
            accountBinding.progressView.setVisibility(8);
            AccountBinding accountBinding2 = profileFragment.binding;
            if (accountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding2.progressView.hide();
            // loadBooks, refreshLibrary and refreshProfileState are called in this order, and only
            // on success.
            profileFragment.getBookstoreViewModel().loadBooks();
            profileFragment.getBookstoreViewModel().refreshLibrary();
            profileFragment.getProfileViewModel().refreshProfileState();
            // Here the state is cleared before the collection check; the failure branch clears it
            // after that check.
            profileFragment.getBookstoreViewModel().bookstoreSyncState.setValue(null);
            if (!profileFragment.getProfileViewModel().isCollectionSynced()) {
                profileFragment.getBookstoreViewModel().refreshCollections();
            }
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            AccountBinding accountBinding3 = profileFragment.binding;
            if (accountBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding3.progressView.setVisibility(8);
            AccountBinding accountBinding4 = profileFragment.binding;
            if (accountBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding4.progressView.hide();
            // This collection check and refresh are the same as on success.
            if (!profileFragment.getProfileViewModel().isCollectionSynced()) {
                profileFragment.getBookstoreViewModel().refreshCollections();
            }
            profileFragment.getBookstoreViewModel().bookstoreSyncState.setValue(null);
        }
    }
}
