/*
 * Moves from the splash screen to the main screen when the bound view is clicked.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import my.gardatra.grandlibrary.ui.SplashActivity;

public final class ProceedClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public ProceedClickListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final SplashActivity activity = this.activity;
        final int requestCode = SplashActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // This is the same call ProceedRunnable and SyncStateObserver make once the splash screen
        // has been shown for its minimum time.
        activity.navigateToMain();
    }
}
