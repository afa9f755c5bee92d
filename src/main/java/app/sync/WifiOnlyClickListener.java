/*
 * Chooses not to use mobile data. On click, it hides the clicked view together with the cancel and
 * continue-without-sync buttons, then calls setMobileDataAllowed(false) on the splash activity.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.ketabonline.R;

import my.gardatra.grandlibrary.ui.SplashActivity;

public final class WifiOnlyClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public WifiOnlyClickListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final SplashActivity activity = this.activity;
        final int requestCode = SplashActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Hiding the clicked view first means the choice cannot be made a second time.
        view.setVisibility(View.GONE);
        final View cancelButton = activity.findViewById(R.id.btn_cancel);
        cancelButton.setVisibility(View.GONE);
        final View continueButton = activity.findViewById(R.id.btn_continue_without_sync);
        continueButton.setVisibility(View.GONE);
        activity.setMobileDataAllowed(false);
    }
}
