/*
 * Forwards a click on the login screen's back control to the host activity's back handling.
 * requireActivity throws if the fragment is no longer attached.
 */
package app.ui.auth.login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public BackPressClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        loginFragment.requireActivity().onBackPressed();
    }
}
