package app.ui.account;

import android.content.Context;
import android.util.Log;

import com.ketabonline.R;

import app.settings2.AppPreferences;
import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import l.z.c.j;
import t.q.c0_2;

/**
 * 同步下载观察者
 */
public final class SyncDownloadObserver implements c0_2 {
    public final ProfileFragment fragment;

    public SyncDownloadObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles the download sync result. Both outcomes reload downloaded books, hide the progress
     * bar and start a favorites sync when favorites are not yet synced; only true stores the
     * first-time flag and shows the toast.
     */
    @Override
    public final void d(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        j.e(fragment, "this$0");
        if (j.a(bool, true)) {
            Log.e("syncDownloadBook", bool.toString());
            fragment.getBookstoreViewModel().loadDownloadedBooks();
            AccountBinding accountBinding = fragment.binding;
            if (accountBinding == null) {
                j.l("binding");
                throw null;
            }
            accountBinding.loadingProgress.a();
            AccountBinding accountBinding2 = fragment.binding;
            if (accountBinding2 == null) {
                j.l("binding");
                throw null;
            }
            accountBinding2.loadingProgress.setVisibility(8);
            if (!fragment.getProfileViewModel().isFavoriteSynced()) {
                fragment.getBookstoreViewModel().syncFavorites();
            }
            AppPreferences appPreferences = fragment.getProfileViewModel().preferences;
            // Index 12 of propertyDelegates goes with syncDownloadFirstTime.
            appPreferences.syncDownloadFirstTime.b(appPreferences, AppPreferences.propertyDelegates[12], true);
            Context context = fragment.p();
            String message = fragment.I(R.string.sync_download_done);
            j.d(message, "getString(R.string.sync_download_done)");
            AppExtensionsKt.showToast(context, message);
            fragment.getBookstoreViewModel().loadDownloadedBooks();
        } else if (j.a(bool, false)) {
            Log.e("syncDownloadBook", bool.toString());
            fragment.getBookstoreViewModel().loadDownloadedBooks();
            AccountBinding accountBinding3 = fragment.binding;
            if (accountBinding3 == null) {
                j.l("binding");
                throw null;
            }
            accountBinding3.loadingProgress.a();
            AccountBinding accountBinding4 = fragment.binding;
            if (accountBinding4 == null) {
                j.l("binding");
                throw null;
            }
            accountBinding4.loadingProgress.setVisibility(8);
            fragment.getBookstoreViewModel().loadDownloadedBooks();
            if (!fragment.getProfileViewModel().isFavoriteSynced()) {
                fragment.getBookstoreViewModel().syncFavorites();
            }
        }
        // Runs for every value, including ones that match neither branch, and creates a new
        // DownloadBookObserver each time.
        fragment.getBookstoreViewModel().getTodayReadingTime.f(fragment.K(), new DownloadBookObserver(fragment));
    }
}
