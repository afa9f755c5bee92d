/*
 * Handles a downloaded-books sync result on the profile screen. True and false both reload the
 * downloaded books, stop the progress bar, and start a favorites sync unless one is already
 * recorded. True also marks the first download sync as done and shows a toast. After any value, it
 * makes sure a DownloadBookObserver watches getTodayReadingTime for the current view lifecycle
 * owner. It remembers that owner so repeated values do not add more observers.
 */
package app.ui.account;

import android.content.Context;
import android.util.Log;

import com.ketabonline.R;

import app.settings2.AppPreferences;
import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * 同步下载观察者
 */
public final class SyncDownloadObserver implements Observer {
    public final ProfileFragment fragment;
    /**
     * The owner the extra observer was last registered with. It is null until the first value
     * arrives and is compared by identity.
     */
    private LifecycleOwner registeredOwner;

    public SyncDownloadObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (Intrinsics.areEqual(bool, true)) {
            Log.e("syncDownloadBook", bool.toString());
            // loadDownloadedBooks is called twice on each branch: before the bar is stopped and
            // again near the end.
            fragment.getBookstoreViewModel().loadDownloadedBooks();
            AccountBinding accountBinding = fragment.binding;
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding.loadingProgress.hide();
            AccountBinding accountBinding2 = fragment.binding;
            if (accountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding2.loadingProgress.setVisibility(8);
            // A favorites sync is started only while isFavoriteSynced() is false.
            if (!fragment.getProfileViewModel().isFavoriteSynced()) {
                fragment.getBookstoreViewModel().syncFavorites();
            }
            AppPreferences appPreferences = fragment.getProfileViewModel().preferences;
            // Only success marks the first download sync as done; failure leaves the flag
            // untouched.
            appPreferences.setSyncDownloadFirstTime(true);
            Context context = fragment.getContext();
            String message = fragment.getString(R.string.sync_download_done);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.sync_download_done)");
            AppExtensionsKt.showToast(context, message);
            fragment.getBookstoreViewModel().loadDownloadedBooks();
        } else if (Intrinsics.areEqual(bool, false)) {
            Log.e("syncDownloadBook", bool.toString());
            fragment.getBookstoreViewModel().loadDownloadedBooks();
            AccountBinding accountBinding3 = fragment.binding;
            if (accountBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding3.loadingProgress.hide();
            AccountBinding accountBinding4 = fragment.binding;
            if (accountBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            accountBinding4.loadingProgress.setVisibility(8);
            fragment.getBookstoreViewModel().loadDownloadedBooks();
            if (!fragment.getProfileViewModel().isFavoriteSynced()) {
                fragment.getBookstoreViewModel().syncFavorites();
            }
        }
        // Runs for every value, including ones that match neither branch, and registers a
        // DownloadBookObserver once per view lifecycle owner.
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        // getViewLifecycleOwner() throws if the fragment has no view. A newly created view brings
        // a new owner, so a fresh DownloadBookObserver is added for it. LiveData drops the old
        // owner's observer once that owner is destroyed.
        if (owner != registeredOwner) {
            registeredOwner = owner;
            fragment.getBookstoreViewModel().getTodayReadingTime.observe(owner, new DownloadBookObserver(fragment));
        }
    }
}
