/*
 * Opens the sign-up screen from the login fragment. A new SignUpFragment is added into the
 * activity's content container under the tag "SignUpFragment", through the addFragment helper.
 */
package app.ui.auth.login;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ui.util.AppExtensionsKt;
import app.signup.ui.SignUpFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpNavigationClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public SignUpNavigationClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        FragmentActivity activity = loginFragment.getActivity();
        // Nothing happens when the fragment is detached (null activity) or its host is not an
        // AppCompatActivity.
        if (activity instanceof AppCompatActivity) {
            SignUpFragment frag = new SignUpFragment();
            AppExtensionsKt.addFragment((AppCompatActivity) activity, frag, android.R.id.content, "SignUpFragment", Boolean.TRUE);
        }
    }
}
