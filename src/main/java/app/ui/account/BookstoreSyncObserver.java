/*
 * Handles the bookstore refresh result on the profile screen. Both outcomes first reset the books
 * in BookstoreViewModel. Success then clears bookstoreRefreshState and refreshes the profile
 * state, while failure only hides the progress view and leaves the state set.
 */
package app.ui.account;

import androidx.lifecycle.Observer;

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel;

import app.ui.binding.AccountBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BookstoreSyncObserver implements Observer {
    public final ProfileFragment fragment;

    public BookstoreSyncObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        // A null value passes the cast and matches neither branch below, so it does nothing.
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            // Books are reset on both outcomes, before any other step.
            profileFragment.getBookstoreViewModel().resetBooks();
            // Clearing to null turns the next delivery into a no-op and keeps a later subscriber
            // from being handed the old TRUE.
            profileFragment.getBookstoreViewModel().bookstoreRefreshState.setValue(null);
            profileFragment.getProfileViewModel().refreshProfileState();
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            profileFragment.getBookstoreViewModel().resetBooks();
            AccountBinding accountBinding = profileFragment.binding;
            // A null binding throws UninitializedPropertyAccessException here; the throw null line
            // after it is never reached.
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding.progressView.hide();
            AccountBinding accountBinding2 = profileFragment.binding;
            if (accountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE.
            accountBinding2.progressView.setVisibility(8);
            AccountBinding accountBinding3 = profileFragment.binding;
            if (accountBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding3.progressView.hide();
        }
    }
}
