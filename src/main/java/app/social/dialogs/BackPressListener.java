package app.social.dialogs;

import android.view.View;

import l.z.c.j;

/**
 * Toolbar back button that behaves like the system back press of the hosting activity.
 */
public final class BackPressListener implements View.OnClickListener {
    public final SocialAccountsFragment host;

    public BackPressListener(SocialAccountsFragment socialAccountsFragment) {
        this.host = socialAccountsFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = SocialAccountsFragment.DEFAULT_ARG;
        t.n.c.m socialAccountsFragment = this.host;
        j.e(socialAccountsFragment, "this$0");
        socialAccountsFragment.A0().onBackPressed();
    }
}
