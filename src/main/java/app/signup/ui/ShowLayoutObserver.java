/*
 * Observer for success messages on the sign-up form. A non-null value is a string resource id,
 * shown with the green snackbar variant on the form's root layout and then cleared in the view
 * model.
 */
package app.signup.ui;

import android.widget.LinearLayout;

import app.ui.binding.MultiFieldFormBinding;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ShowLayoutObserver implements Observer {
    public final SignUpFragment fragment;

    public ShowLayoutObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onChanged(Object object) {
        SignUpFragment signUpFragment = this.fragment;
        Number number = (Integer) object;
        int n10 = SignUpFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        // A null value does nothing, so the cleared state never produces a snackbar.
        if (number != null) {
            int n11 = number.intValue();
            MultiFieldFormBinding multiFieldFormBinding = signUpFragment.binding;
            // If binding has not been set yet, this throws UninitializedPropertyAccessException
            // naming the field.
            if (multiFieldFormBinding == null) {
                String string2 = "binding";
                Intrinsics.throwUninitializedPropertyAccessException(string2);
                throw null;
            }
            LinearLayout rootLayout = multiFieldFormBinding.rootLayout;
            String string2 = "binding.rootLayout";
            Intrinsics.checkNotNullExpressionValue(rootLayout, string2);
            AppExtensionsKt.showTreeGreenSnackbar(rootLayout, n11);
            // Clearing after display keeps one success message from being shown twice.
            signUpFragment.getViewModel().clearSuccessMessage();
        }
    }
}
