/*
 * Handles the favourites sync result on the profile screen. Success and failure both hide the
 * progress bar, start the read-books sync with SyncOperationKind.UPDATE and reset
 * favoriteUpdateResult to null; only success also shows a done toast. Null values do nothing, so
 * the reset does not run the chain again.
 */
package app.ui.account;

import android.util.Log;
import android.view.View;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;
import sync.operations.SyncOperationKind;
import androidx.lifecycle.Observer;

public final class FavoriteSyncObserver implements Observer {

    public final ProfileFragment fragment;

    public FavoriteSyncObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean state = (Boolean) o;
        if (Boolean.TRUE.equals(state)) {
            Log.e("UPDATE_SYNC", "updateFavoriteBook -> " + state);
            fragment.binding.progressBar.hide();
            // GONE is set after hide so the bar disappears immediately.
            fragment.binding.progressBar.setVisibility(View.GONE);
            AppExtensionsKt.showToast(fragment.getContext(), fragment.getString(R.string.sync_favorite_done));
            fragment.getBookstoreViewModel().startReadBookSync(SyncOperationKind.UPDATE);
            fragment.getBookstoreViewModel().favoriteUpdateResult.setValue(null);
        } else if (Boolean.FALSE.equals(state)) {
            Log.e("UPDATE_SYNC", "updateFavoriteBook -> " + state);
            fragment.binding.progressBar.hide();
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.getBookstoreViewModel().startReadBookSync(SyncOperationKind.UPDATE);
            fragment.getBookstoreViewModel().favoriteUpdateResult.setValue(null);
        }
    }
}
