/*
 * Starts a Facebook login from the merge-accounts screen with public_profile and email read
 * permissions.
 */
package app.ui.account;

import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import kotlin.collections.CollectionsKt;

public final class FacebookLoginClickListener implements View.OnClickListener {

    public final MergeAccountsFragment fragment;

    public FacebookLoginClickListener(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Each click stores a new CallbackManager on the fragment, and the callback registered
        // below is bound to that same manager.
        fragment.callbackManager = CallbackManager.Factory.create();
        // Any existing Facebook session is logged out before the new login request is made.
        fragment.getViewModel().logOutFacebook();
        LoginManager.getInstance().logInWithReadPermissions(fragment, CollectionsKt.listOf(new String[]{"public_profile", "email"}));
        LoginManager.getInstance().registerCallback(fragment.callbackManager, new FacebookLoginCallback(fragment));
    }
}
