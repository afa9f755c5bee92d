/*
 * Observes an Integer error value from the edit-profile view model and shows it as an error
 * message on the form's root layout. It then hands the value back to the view model's
 * clearErrorMessage.
 */
package app.profile.edit;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.RegisterFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTintObserver implements Observer {
    public final EditProfileFragment fragment;

    public BackgroundTintObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        EditProfileFragment editProfileFragment = this.fragment;
        Integer num = (Integer) obj;
        int i = EditProfileFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
        // Null means no pending error, so the observer returns without touching the view or the
        // view model.
        if (num != null) {
            int intValue = num.intValue();
            RegisterFormBinding binding = editProfileFragment.binding;
            if (binding != null) {
                LinearLayout linearLayout = binding.rootLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.rootLayout");
                AppExtensionsKt.showErrorMessage(linearLayout, intValue);
                // The error is cleared only after it has been displayed, so a shown value is not
                // left pending in the view model.
                editProfileFragment.getViewModel().clearErrorMessage();
                return;
            }
            // Reached only when the fragment's binding was never set; Kotlin's helper always
            // throws, so the throw null after it is never executed.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
