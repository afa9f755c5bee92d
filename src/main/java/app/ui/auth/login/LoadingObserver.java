/*
 * Watches the auth view model's loading state. When it becomes true, it moves to the main screen
 * and resets the state to false, so a later delivery of the same value does not navigate again. A
 * null value fails the not-null check and throws.
 */
package app.ui.auth.login;

import androidx.lifecycle.Observer;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingObserver implements Observer {
    public final LogInActivity activity;

    public LoadingObserver(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LogInActivity loginActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            loginActivity.navigateToMain();
            loginActivity.getAuthViewModel().loadingState.setValue(Boolean.FALSE);
        }
    }
}
