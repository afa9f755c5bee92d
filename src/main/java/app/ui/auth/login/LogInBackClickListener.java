/*
 * Sends a view click through the activity's OnBackPressedDispatcher, so any registered back
 * callbacks run just as they would for the system back action.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.activity.ComponentActivity;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class LogInBackClickListener implements View.OnClickListener {
    public final LogInActivity logInActivity;

    public LogInBackClickListener(LogInActivity logInActivity) {
        this.logInActivity = logInActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.logInActivity;
        int flag = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
