/*
 * Handles the result of the read-books sync on the profile screen. Both outcomes hide the progress
 * bar, reset readBookUpdateResult to null and launch a coroutine on the IO dispatcher. Success
 * shows a done toast and runs FirstBookstoreRefreshRetry. Failure calls updateSyncState(2) and
 * runs SecondBookstoreRefreshRetry. Null values take neither branch.
 */
package app.ui.account;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import android.util.Log;
import android.view.View;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;
import androidx.lifecycle.Observer;

public final class ReadSyncObserver implements Observer {

    public final ProfileFragment fragment;

    public ReadSyncObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean state = (Boolean) o;
        if (Boolean.TRUE.equals(state)) {
            Log.e("UPDATE_SYNC", "updateReadBook -> " + state);
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.binding.progressBar.hide();
            AppExtensionsKt.showToast(fragment.getContext(), fragment.getString(R.string.sync_read_done));
            fragment.getBookstoreViewModel().readBookUpdateResult.setValue(null);
            // Each result creates a new CoroutineScope on Dispatchers.IO. The launched work is not
            // tied to the fragment's lifecycle and is not cancelled when the fragment goes away,
            // but it still holds the fragment reference.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FirstBookstoreRefreshRetry(fragment, null));
        } else if (Boolean.FALSE.equals(state)) {
            Log.e("UPDATE_SYNC", "updateReadBook -> " + state);
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.binding.progressBar.hide();
            fragment.getBookstoreViewModel().updateSyncState(2);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SecondBookstoreRefreshRetry(fragment, null));
            // On failure the reset comes after the launch, while on success it comes before.
            fragment.getBookstoreViewModel().readBookUpdateResult.setValue(null);
        }
    }
}
