/*
 * Handles the sync-all result on the profile screen. Success hides the progress view, starts a
 * SYNC-kind sync on the bookstore view model, clears syncAllState, refreshes the profile state and
 * refreshes the bookstore if it is still unsynced. Failure does the same without the startSync
 * call, and refreshes the profile state before clearing syncAllState. A null value does nothing.
 */
package app.ui.account;

import androidx.lifecycle.Observer;

import java.util.Objects;

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel;

import app.ui.binding.AccountBinding;
import sync.operations.SyncOperationKind;
import kotlin.jvm.internal.Intrinsics;

public final class SyncStateObserver2 implements Observer {
    public final ProfileFragment fragment;

    public SyncStateObserver2(ProfileFragment profileFragment) {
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
            BookstoreViewModel bookstoreViewModel = profileFragment.getBookstoreViewModel();
            SyncOperationKind syncOperationKind = SyncOperationKind.SYNC;
            // Both null checks run before startSync. SYNC is an enum constant, so only the view
            // model check can fail.
            Objects.requireNonNull(bookstoreViewModel);
            Intrinsics.checkNotNullParameter(syncOperationKind, "fromwher");
            // Starts the sync before syncAllState is cleared and before the bookstore check below.
            bookstoreViewModel.startSync(syncOperationKind);
            // Clearing to null consumes the event, so the same TRUE is not delivered again to this
            // or a later observer.
            profileFragment.getBookstoreViewModel().syncAllState.setValue(null);
            profileFragment.getProfileViewModel().refreshProfileState();
            // Read after refreshProfileState has been called, in the same order on both branches.
            if (!profileFragment.getProfileViewModel().isBookstoreSynced()) {
                profileFragment.getBookstoreViewModel().refreshBookstore();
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
            // On failure the profile state is refreshed before the state is cleared, the reverse
            // of the success order, and no sync is started.
            profileFragment.getProfileViewModel().refreshProfileState();
            profileFragment.getBookstoreViewModel().syncAllState.setValue(null);
            if (!profileFragment.getProfileViewModel().isBookstoreSynced()) {
                profileFragment.getBookstoreViewModel().refreshBookstore();
            }
        }
    }
}
