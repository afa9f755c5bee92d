/*
 * Closes the splash activity when the bound view is clicked.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import my.gardatra.grandlibrary.ui.SplashActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public FinishClickListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Held as a plain Activity here because only finish() is needed.
        final Activity activity = this.activity;
        final int requestCode = SplashActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
