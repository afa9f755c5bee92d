/*
 * Click handler that starts a Facebook login from the add-social dialog. It logs out any earlier
 * Facebook session through the view model, creates a new callback manager stored on the fragment,
 * and requests the public_profile and email read permissions. It then registers a callback that
 * reports back to the fragment.
 */
package app.social.dialogs;

import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final AddSocialDialogFragment fragment;

    public FacebookLoginClickListener(AddSocialDialogFragment addSocialDialogFragment) {
        this.fragment = addSocialDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = AddSocialDialogFragment.DEFAULT_ARG;
        AddSocialDialogFragment addSocialDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(addSocialDialogFragment, "this$0");
        // Logging out first means each tap starts a fresh login instead of reusing an earlier
        // session.
        addSocialDialogFragment.getViewModel().logOutFacebook();
        // Each tap replaces the previous manager, and the callback below is registered against the
        // new one.
        addSocialDialogFragment.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(addSocialDialogFragment, Arrays.asList(new String[]{"public_profile", "email"}));
        LoginManager.getInstance().registerCallback(addSocialDialogFragment.callbackManager, new FacebookLoginCallback(addSocialDialogFragment));
    }
}
