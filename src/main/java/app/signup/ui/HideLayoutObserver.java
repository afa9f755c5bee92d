package app.signup.ui;

import android.widget.LinearLayout;

import app.ui.binding.MultiFieldFormBinding;
import app.ui.util.AppExtensionsKt;

import l.z.c.j;

import t.q.c0_2;

/**
 * Observes an error message id and shows it as a plain snackbar on the form.
 */
public final class HideLayoutObserver implements c0_2 {
    public final SignUpFragment fragment;

    public HideLayoutObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void d(Object object) {
        SignUpFragment signUpFragment = this.fragment;
        Number number = (Integer) object;
        int n10 = SignUpFragment.DEFAULT_ARG;
        j.e(signUpFragment, "this$0");
        // A null value is ignored, so a cleared message shows nothing.
        if (number != null) {
            int n11 = number.intValue();
            MultiFieldFormBinding multiFieldFormBinding = signUpFragment.binding;
            // With no binding the branch ends in a throw; the observer must only fire while the
            // view exists.
            if (multiFieldFormBinding == null) {
                String string2 = "binding";
                j.l(string2);
                throw null;
            }
            LinearLayout rootLayout = multiFieldFormBinding.rootLayout;
            String string2 = "binding.rootLayout";
            j.d(rootLayout, string2);
            AppExtensionsKt.showSnackbar(rootLayout, n11);
            // The error is cleared after being shown so it does not reappear.
            signUpFragment.getViewModel().clearErrorMessage();
        }
    }
}
