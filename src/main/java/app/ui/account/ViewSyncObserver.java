/*
 * Handles the view sync result on the profile screen. Success hides the progress view, refreshes
 * the profile state, shows a completion toast and sets the view first-time flag. It then calls
 * getTodayReadingTime if views are still unsynced and clears viewSyncState. Failure hides the
 * progress view, requests the reading time and clears viewSyncState. A null value does nothing.
 */
package app.ui.account;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.AccountBinding;
import app.settings2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSyncObserver implements Observer {
    public final ProfileFragment fragment;

    public ViewSyncObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        // A null value passes the cast and falls through both branches.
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
            accountBinding.progressView.hide();
            AccountBinding accountBinding2 = profileFragment.binding;
            if (accountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE; as in the download observer, it follows hide().
            accountBinding2.progressView.setVisibility(8);
            // The profile state is refreshed before the first-time flag is written, whereas the
            // collection observer writes its flag first.
            profileFragment.getProfileViewModel().refreshProfileState();
            Context context = profileFragment.getContext();
            String string = profileFragment.getString(R.string.sync_View_done);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sync_View_done)");
            AppExtensionsKt.showToast(context, string);
            AppPreferences appPreferences = profileFragment.getProfileViewModel().preferences;
            // The flag is written before isViewSynced is read just below.
            appPreferences.setSyncViewFirstTime(Boolean.TRUE);
            if (!profileFragment.getProfileViewModel().isViewSynced()) {
                profileFragment.getBookstoreViewModel().getTodayReadingTime();
            }
            // Clearing to null consumes the event; the null callback that follows matches neither
            // branch.
            profileFragment.getBookstoreViewModel().viewSyncState.setValue(null);
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            AccountBinding accountBinding3 = profileFragment.binding;
            if (accountBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding3.progressView.hide();
            AccountBinding accountBinding4 = profileFragment.binding;
            if (accountBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding4.progressView.setVisibility(8);
            profileFragment.getBookstoreViewModel().getTodayReadingTime();
            if (!profileFragment.getProfileViewModel().isViewSynced()) {
                profileFragment.getBookstoreViewModel().getTodayReadingTime();
            }
            // The failure path shows no toast and writes no flag before clearing the state.
            profileFragment.getBookstoreViewModel().viewSyncState.setValue(null);
        }
    }
}
