package app.sync;

import app.network.NetworkType;

import my.gardatra.grandlibrary.ui.SplashActivity;

import t.q.c0_2;

public final class NetworkTypeObserver implements c0_2 {
    public final SplashActivity activity;

    public NetworkTypeObserver(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        final SplashActivity activity = this.activity;
        final NetworkType networkType = (NetworkType) value;
        final int requestCode = SplashActivity.REQUEST_CODE;
        l.z.c.j.e(activity, "this$0");
        final DataSyncViewModel.SyncState syncState = activity.getViewModel().syncState.d();
        // Network changes only matter while the current sync state is a Failure. Any other state,
        // including null, ignores them.
        if (syncState != null && syncState instanceof DataSyncViewModel.SyncState.Failure) {
            l.z.c.j.d(networkType, "networkType");
            activity.handleNetworkType(networkType);
        }
    }
}
