/*
 * Handles the main book sync result on the profile screen. Success starts the next book sync with
 * SyncOperationKind.SYNC, while failure starts a bookmark sync only when bookmarks are not yet
 * synced. Both outcomes stop the profile syncing state, hide the progress bar and reset syncResult
 * to null, which the null check then ignores.
 */
package app.ui.account;

import android.view.View;

import sync.operations.SyncOperationKind;
import androidx.lifecycle.Observer;

public final class SyncStateObserver implements Observer {

    public final ProfileFragment fragment;

    public SyncStateObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean state = (Boolean) o;
        if (Boolean.TRUE.equals(state)) {
            fragment.getBookstoreViewModel().startBookSync(SyncOperationKind.SYNC);
            fragment.getProfileViewModel().stopSyncing();
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.binding.progressBar.hide();
            fragment.getBookstoreViewModel().syncResult.setValue(null);
        } else if (Boolean.FALSE.equals(state)) {
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.binding.progressBar.hide();
            fragment.getProfileViewModel().stopSyncing();
            if (!fragment.getProfileViewModel().isBookmarksSynced()) {
                fragment.getBookstoreViewModel().syncBookmarks();
            }
            fragment.getBookstoreViewModel().syncResult.setValue(null);
        }
    }
}
