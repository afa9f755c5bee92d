/*
 * Starts Google sign-in from the login fragment through its view model, using the host activity.
 * requireActivity throws if the fragment is detached when the click arrives.
 */
package app.ui.auth.login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModelClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginViewModelClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        loginFragment.getViewModel().startGoogleSignIn(loginFragment.requireActivity());
    }
}
