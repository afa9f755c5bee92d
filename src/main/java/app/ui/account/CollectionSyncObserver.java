/*
 * Handles the collection sync result on the profile screen. Both outcomes hide the progress view,
 * request a collection refresh while the profile view model still reports collections as unsynced,
 * and then refresh the library. Success also sets the collection first-time flag, refreshes the
 * profile state and shows a completion toast. Failure also refreshes downloads. Neither branch
 * sets any state back to null.
 */
package app.ui.account;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.AccountBinding;
import app.settings2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionSyncObserver implements Observer {
    public final ProfileFragment fragment;

    public CollectionSyncObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        // null passes the cast and then matches neither branch, so nothing happens.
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
            AppPreferences appPreferences = profileFragment.getProfileViewModel().preferences;
            Boolean bool2 = Boolean.TRUE;
            // Written before refreshProfileState runs and before isCollectionSynced is read at the
            // check below.
            appPreferences.setSyncCollectionFirstTime(bool2);
            profileFragment.getProfileViewModel().refreshProfileState();
            Context context = profileFragment.getContext();
            String string = profileFragment.getString(R.string.sync_collection_done);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sync_collection_done)");
            AppExtensionsKt.showToast(context, string);
            // Only an unsynced result triggers refreshCollections; refreshLibrary below runs
            // either way.
            if (!profileFragment.getProfileViewModel().isCollectionSynced()) {
                profileFragment.getBookstoreViewModel().refreshCollections();
            }
            profileFragment.getBookstoreViewModel().refreshLibrary();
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
            // Only the failure path refreshes downloads; the collection check and the library
            // refresh then match the success path.
            profileFragment.getBookstoreViewModel().refreshDownloads();
            if (!profileFragment.getProfileViewModel().isCollectionSynced()) {
                profileFragment.getBookstoreViewModel().refreshCollections();
            }
            profileFragment.getBookstoreViewModel().refreshLibrary();
        }
    }
}
