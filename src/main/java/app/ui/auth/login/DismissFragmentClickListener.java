/*
 * Click handler that leaves the login fragment. It first hides the keyboard, but only when the
 * host activity is an AppCompatActivity. It then pops the parent fragment manager's back stack,
 * provided that stack has at least one entry.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.ui.util.AppExtensionsKt;

/**
 * Hides the keyboard when the host is a androidx.appcompat.app.AppCompatActivity; the z().W() call runs only when z().J() is above
 * zero.
 */
public final class DismissFragmentClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public DismissFragmentClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.Fragment fragment = this.loginFragment;
        int flag = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getActivity() is null once the fragment is detached, and the instanceof check also fails
        // for other activity types; in both cases the keyboard step is skipped.
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        androidx.appcompat.app.AppCompatActivity compatActivity = null;
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            compatActivity = (androidx.appcompat.app.AppCompatActivity) activity;
        }
        if (compatActivity != null) {
            AppExtensionsKt.hideKeyboard(compatActivity, fragment.getView());
        }
        // With an empty back stack nothing is popped, so the click only hides the keyboard.
        if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
