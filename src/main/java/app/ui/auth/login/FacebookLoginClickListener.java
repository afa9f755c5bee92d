package app.ui.auth.login;

import android.view.View;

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
        // A new callback manager is made on each click and replaces any earlier one. The callback
        // is then registered on this same field.
        loginFragment.facebookCallbackManager = new b.d.m0.d();
        loginFragment.getViewModel().onFacebookLoginStarted();
        // Asks for the "public_profile" and "email" permissions.
        b.d.n0.r.b().e(loginFragment, l.v.h.C(new String[]{"public_profile", "email"}));
        b.d.n0.r.b().h(loginFragment.facebookCallbackManager, new LoginFragmentFacebookCallback(loginFragment));
    }
}
