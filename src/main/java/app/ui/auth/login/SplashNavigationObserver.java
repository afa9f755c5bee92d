/*
 * Restarts the app flow at the splash screen each time the observed String value is delivered,
 * ignoring the value itself, even when it is null. The login activity starts SplashActivity and
 * then finishes, so going back does not return to login.
 */
package app.ui.auth.login;

import android.content.Intent;

import androidx.lifecycle.Observer;

import my.gardatra.grandlibrary.ui.SplashActivity;
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashNavigationObserver implements Observer {
    public final LogInActivity activity;

    public SplashNavigationObserver(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LogInActivity loginActivity = this.activity;
        String str = (String) obj;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.startActivity(new Intent(loginActivity, SplashActivity.class));
        loginActivity.finish();
    }
}
