/*
 * Passes each network type change to the splash activity's handleNetworkType, but only while the
 * view model's current sync state is a Failure; in any other state, including null, the change is
 * ignored.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import app.network.NetworkType;

import my.gardatra.grandlibrary.ui.SplashActivity;

import androidx.lifecycle.Observer;

public final class NetworkTypeObserver implements Observer<Object> {
    public final SplashActivity activity;

    public NetworkTypeObserver(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        final SplashActivity activity = this.activity;
        final NetworkType networkType = (NetworkType) value;
        final int requestCode = SplashActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The state is read at the moment of the change; the Failure itself is handled by
        // SyncStateObserver.
        final DataSyncViewModel.SyncState syncState = activity.getViewModel().syncState.getValue();
        if (syncState != null && syncState instanceof DataSyncViewModel.SyncState.Failure) {
            // A null network type while in Failure ends in a NullPointerException from this check.
            Intrinsics.checkNotNullExpressionValue(networkType, "networkType");
            activity.handleNetworkType(networkType);
        }
    }
}
