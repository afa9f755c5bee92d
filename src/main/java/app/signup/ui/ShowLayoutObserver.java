package app.signup.ui;

import android.widget.LinearLayout;

import app.ui.binding.MultiFieldFormBinding;
import app.ui.util.AppExtensionsKt;

import l.z.c.j;

import t.q.c0_2;

/**
 * Observes a success message id and shows it as a green snackbar on the form.
 */
public final class ShowLayoutObserver implements c0_2 {
    public final SignUpFragment fragment;

    public ShowLayoutObserver(SignUpFragment signUpFragment) {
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
            AppExtensionsKt.showTreeGreenSnackbar(rootLayout, n11);
            // The message is cleared after being shown so the same id is not shown again.
            signUpFragment.getViewModel().clearSuccessMessage();
        }
    }
}
