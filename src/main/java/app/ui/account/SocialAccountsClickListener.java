/*
 * Click handler on the profile screen that opens the social accounts screen in a new fragment.
 */
package app.ui.account;

import android.view.View;

import app.social.dialogs.SocialAccountsFragment;
import app.ui.util.AppExtensionsKt;

/**
 * Opens SocialAccountsFragment over android.R.id.content with tag "SocialAccountsFragment". A host
 * that is not an AppCompatActivity makes the click do nothing.
 */
public final class SocialAccountsClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public SocialAccountsClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity returns null once the fragment is detached, and instanceof is false for
        // null, so that case also does nothing.
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        androidx.appcompat.app.AppCompatActivity appActivity = null;
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            appActivity = (androidx.appcompat.app.AppCompatActivity) activity;
        }
        if (appActivity != null) {
            // A new SocialAccountsFragment with no arguments is created on each click.
            AppExtensionsKt.addFragment(appActivity, new SocialAccountsFragment(), android.R.id.content, "SocialAccountsFragment", Boolean.TRUE);
        }
    }
}
