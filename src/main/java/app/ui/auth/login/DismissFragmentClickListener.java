package app.ui.auth.login;

import android.view.View;

import app.ui.util.AppExtensionsKt;

/**
 * Hides the keyboard when the host is a t.b.c.j; the z().W() call runs only when z().J() is above
 * zero.
 */
public final class DismissFragmentClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public DismissFragmentClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        t.n.c.m fragment = this.loginFragment;
        int flag = LoginFragment.DEFAULT_FLAG;
        l.z.c.j.e(fragment, "this$0");
        t.n.c.p activity = fragment.l();
        t.b.c.j compatActivity = null;
        // Any other host type skips hiding the keyboard; the rest still runs.
        if (activity instanceof t.b.c.j) {
            compatActivity = (t.b.c.j) activity;
        }
        if (compatActivity != null) {
            AppExtensionsKt.hideKeyboard(compatActivity, fragment.W);
        }
        if (fragment.z().J() > 0) {
            fragment.z().W();
        }
    }
}
