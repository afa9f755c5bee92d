/*
 * Adds a SignUpFragment over the login activity's content container under the tag
 * "SignUpFragment", passing TRUE as the extra argument of addFragment.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.signup.ui.SignUpFragment;
import app.ui.util.AppExtensionsKt;
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class SignUpClickListener implements View.OnClickListener {
    public final LogInActivity logInActivity;

    public SignUpClickListener(LogInActivity logInActivity) {
        this.logInActivity = logInActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity activity = this.logInActivity;
        int flag = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppExtensionsKt.addFragment(activity, new SignUpFragment(), android.R.id.content, "SignUpFragment", Boolean.TRUE);
    }
}
