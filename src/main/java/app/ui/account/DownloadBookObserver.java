/*
 * Handles the download sync result on the profile screen. Both outcomes log the value under the
 * UPDATE_SYNC tag, hide the progress view, pass 2 to setDownloadState and clear downloadSyncState.
 * Only success shows the completion toast. A null value does nothing, and a missing binding throws
 * before any change is made.
 */
package app.ui.account;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.AccountBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadBookObserver implements Observer {
    public final ProfileFragment fragment;

    public DownloadBookObserver(ProfileFragment profileFragment) {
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
            // Logged at error level; stringPlus appends the value, so TRUE logs
            // "updateDownloadBook -> true".
            Log.e("UPDATE_SYNC", Intrinsics.stringPlus("updateDownloadBook -> ", bool));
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
            // 8 is View.GONE; here it follows hide(), the reverse of the order the note and
            // collection observers use.
            accountBinding2.progressView.setVisibility(8);
            Context context = profileFragment.getContext();
            String string = profileFragment.getString(R.string.sync_download_done);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sync_download_done)");
            AppExtensionsKt.showToast(context, string);
            // The same value 2 is set on both outcomes, so the branches differ only in the toast.
            profileFragment.getBookstoreViewModel().setDownloadState(2);
            // Clearing to null consumes the event: the null callback that follows does nothing,
            // and a later subscriber is not handed the old result.
            profileFragment.getBookstoreViewModel().downloadSyncState.setValue(null);
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            Log.e("UPDATE_SYNC", Intrinsics.stringPlus("updateDownloadBook -> ", bool));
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
            // The failure path repeats the success steps except the toast.
            profileFragment.getBookstoreViewModel().setDownloadState(2);
            profileFragment.getBookstoreViewModel().downloadSyncState.setValue(null);
        }
    }
}
