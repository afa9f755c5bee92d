/*
 * Handles the result of a bookmark sync on the profile screen. Both outcomes stop the profile
 * syncing state, hide the progress bar, start a favourites sync when favourites are not yet
 * synced, and reset bookmarkSyncResult to null. Only success shows a done toast and records the
 * first bookmark sync in AppPreferences; null values match neither branch.
 */
package app.ui.account;

import android.view.View;

import com.ketabonline.R;

import app.settings2.AppPreferences;
import app.ui.util.AppExtensionsKt;
import androidx.lifecycle.Observer;

public final class BookmarkSyncObserver implements Observer {

    public final ProfileFragment fragment;

    public BookmarkSyncObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean state = (Boolean) o;
        if (Boolean.TRUE.equals(state)) {
            fragment.getProfileViewModel().stopSyncing();
            fragment.binding.progressBar.hide();
            // Setting GONE after hide removes the bar at once instead of waiting on any delay that
            // hide applies.
            fragment.binding.progressBar.setVisibility(View.GONE);
            AppExtensionsKt.showToast(fragment.getContext(), fragment.getString(R.string.sync_booksmark_done));
            // store through the preference's property delegate that bookmarks are synced
            AppPreferences preferences = fragment.getProfileViewModel().preferences;
            preferences.setSyncBookMarkFirstTime(Boolean.TRUE);
            if (!fragment.getProfileViewModel().isFavoritesSynced()) {
                fragment.getBookstoreViewModel().syncFavorites();
            }
            // Resetting to null lets a later result be posted again, and the null that is
            // delivered back takes neither branch.
            fragment.getBookstoreViewModel().bookmarkSyncResult.setValue(null);
        } else if (Boolean.FALSE.equals(state)) {
            fragment.binding.progressBar.hide();
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.getProfileViewModel().stopSyncing();
            if (!fragment.getProfileViewModel().isFavoritesSynced()) {
                fragment.getBookstoreViewModel().syncFavorites();
            }
            fragment.getBookstoreViewModel().bookmarkSyncResult.setValue(null);
        }
    }
}
