/*
 * Calls navigateToMain() on the splash activity when run; SyncStateObserver posts it to the main
 * looper so the move waits until the splash screen has been shown for its minimum time.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import my.gardatra.grandlibrary.ui.SplashActivity;

public final class ProceedRunnable implements Runnable {
    public final SplashActivity activity;

    public ProceedRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final SplashActivity activity = this.activity;
        final int requestCode = SplashActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.navigateToMain();
    }
}
