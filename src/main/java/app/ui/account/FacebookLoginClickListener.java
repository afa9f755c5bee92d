package app.ui.account;

import android.view.View;

/**
 * Starts a login asking for public_profile and email, with a new callback manager on every click.
 */
public final class FacebookLoginClickListener implements View.OnClickListener {

    public final MergeAccountsFragment fragment;

    public FacebookLoginClickListener(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.callbackManager = new b.d.m0.d();
        fragment.getViewModel().showLoading();
        b.d.n0.r.b().e(fragment, l.v.h.C(new String[]{"public_profile", "email"}));
        b.d.n0.r.b().h(fragment.callbackManager, new FacebookLoginCallback(fragment));
    }
}
