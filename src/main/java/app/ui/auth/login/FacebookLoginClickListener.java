/*
 * Starts a Facebook login from the login fragment, asking for public profile and email read
 * permissions, and registers a callback that reports the outcome back to the fragment.
 */
package app.ui.auth.login;

import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public FacebookLoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // A fresh callback manager is stored on the fragment on each click. The fragment must pass
        // activity results to this same instance for the registered callback to run.
        loginFragment.facebookCallbackManager = CallbackManager.Factory.create();
        // The view model is asked to log out of Facebook first, before a new login is requested.
        loginFragment.getViewModel().logOutFacebook();
        LoginManager.getInstance().logInWithReadPermissions(loginFragment, CollectionsKt.listOf(new String[]{"public_profile", "email"}));
        LoginManager.getInstance().registerCallback(loginFragment.facebookCallbackManager, new LoginFragmentFacebookCallback(loginFragment));
    }
}
