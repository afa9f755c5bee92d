/*
 * Starts a Facebook login from the activity. It creates a fresh callback manager, logs out any
 * earlier Facebook session through the view model, asks for public_profile and email read
 * permissions, and registers LogInFacebookCallback on the new manager.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.Arrays;
import java.util.List;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class FacebookLoginClickListener2 implements View.OnClickListener {
    public final LogInActivity logInActivity;

    public FacebookLoginClickListener2(LogInActivity logInActivity) {
        this.logInActivity = logInActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity activity = this.logInActivity;
        int flag = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A new manager is created on every click and replaces the one stored on the activity from
        // an earlier click.
        activity.callbackManager = CallbackManager.Factory.create();
        activity.getAuthViewModel().logOutFacebook();
        LoginManager loginManager = LoginManager.getInstance();
        List<String> permissions = Arrays.asList(new String[]{"public_profile", "email"});
        loginManager.logInWithReadPermissions(activity, permissions);
        // The callback is registered on the manager created by this same click.
        LoginManager.getInstance().registerCallback(activity.callbackManager, new LogInFacebookCallback(activity));
    }
}
