/*
 * Drives the splash screen from the sync state. InProgress shows the updating text and hides four
 * action buttons. TimedOut moves to the main screen no sooner than 3000 ms after
 * activity.startTime. Failure either passes its network type to the activity or shows the
 * sync-failed error dialog. Null and any other state are ignored.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.network.NetworkType;

import com.ketabonline.R;

import java.util.Date;

import my.gardatra.grandlibrary.ui.SplashActivity;

import androidx.lifecycle.Observer;

public final class SyncStateObserver implements Observer<Object> {
    public final SplashActivity activity;

    public SyncStateObserver(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        final SplashActivity activity = this.activity;
        final DataSyncViewModel.SyncState syncState = (DataSyncViewModel.SyncState) value;
        final int requestCode = SplashActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (syncState != null) {
            // InProgress and TimedOut are single shared instances compared with areEqual, while
            // Failure carries data and is matched by type.
            if (Intrinsics.areEqual(syncState, DataSyncViewModel.SyncState.InProgress.INSTANCE)) {
                final TextView statusText = (TextView) activity.findViewById(R.id.tv_status);
                statusText.setText(activity.getString(R.string.updating_library_in_progress));
                final View continueButton = activity.findViewById(R.id.btn_continue_without_sync);
                continueButton.setVisibility(View.GONE);
                final View cancelButton = activity.findViewById(R.id.btn_cancel);
                cancelButton.setVisibility(View.GONE);
                final View mobileDataButton = activity.findViewById(R.id.btn_mobile_data);
                mobileDataButton.setVisibility(View.GONE);
                final View retryButton = activity.findViewById(R.id.btn_retry);
                // With these buttons hidden, none of them can be pressed while a sync runs.
                retryButton.setVisibility(View.GONE);
            } else if (Intrinsics.areEqual(syncState, DataSyncViewModel.SyncState.TimedOut.INSTANCE)) {
                final long now = (new Date()).getTime();
                final long consumedTime = now - activity.startTime;
                // Remaining wait of the 3000 ms minimum: a start 1200 ms ago gives 1800, so the
                // move is posted for 1800 ms later; a start 3500 ms ago gives -500, so the move
                // happens at once.
                final long timeout = (long) 3000 - consumedTime;
                Log.d("data", "timeout = " + timeout + ", consumedTime = " + consumedTime);
                if (timeout > 0L) {
                    // A main-looper handler runs ProceedRunnable on the main thread after the
                    // delay.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new ProceedRunnable(activity), timeout);
                } else {
                    activity.navigateToMain();
                }
            } else if (syncState instanceof DataSyncViewModel.SyncState.Failure) {
                final NetworkType networkType = ((DataSyncViewModel.SyncState.Failure) syncState).networkType;
                NetworkType handledNetwork = null;
                if (networkType != null) {
                    handledNetwork = networkType;
                    activity.handleNetworkType(networkType);
                }
                // Only a Failure with a null network type reaches the dialog, which gets the view
                // model's current network availability.
                if (handledNetwork == null) {
                    final String message = activity.getString(R.string.sync_failed);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.sync_failed)");
                    activity.showErrorDialog(message, activity.getViewModel().getNetworkAvailable(), false);
                }
            }
        }
    }
}
