/*
 * Starts Google sign-in through the login activity's auth view model when clicked, passing the
 * activity itself as the host for the flow.
 */
package app.ui.auth.login;

import android.view.View;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AuthClickListener implements View.OnClickListener {
    public final LogInActivity activity;

    public AuthClickListener(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity loginActivity = this.activity;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.getAuthViewModel().startGoogleSignIn(loginActivity);
    }
}
