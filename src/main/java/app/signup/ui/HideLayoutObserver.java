/*
 * Observer for error messages on the sign-up form. Each non-null value is taken as a string
 * resource id, shown as a snackbar on the form's root layout, and then cleared in the view model.
 */
package app.signup.ui;

import android.widget.LinearLayout;

import app.ui.binding.MultiFieldFormBinding;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class HideLayoutObserver implements Observer {
    public final SignUpFragment fragment;

    public HideLayoutObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onChanged(Object object) {
        SignUpFragment signUpFragment = this.fragment;
        Number number = (Integer) object;
        int n10 = SignUpFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        // Null values are skipped and leave the view untouched.
        if (number != null) {
            int n11 = number.intValue();
            MultiFieldFormBinding multiFieldFormBinding = signUpFragment.binding;
            // binding is a late-initialised field, so reading it before the fragment sets it
            // throws UninitializedPropertyAccessException rather than a bare NullPointerException.
            if (multiFieldFormBinding == null) {
                String string2 = "binding";
                Intrinsics.throwUninitializedPropertyAccessException(string2);
                throw null;
            }
            LinearLayout rootLayout = multiFieldFormBinding.rootLayout;
            String string2 = "binding.rootLayout";
            Intrinsics.checkNotNullExpressionValue(rootLayout, string2);
            AppExtensionsKt.showSnackbar(rootLayout, n11);
            // Clearing right after display uses up the message, so the same error is not shown
            // again from the stored value.
            signUpFragment.getViewModel().clearErrorMessage();
        }
    }
}
