/*
 * Observes an Integer message value from the edit-profile view model and shows it as a message on
 * the form's root layout. It then hands the value back to the view model's clearMessage.
 */
package app.profile.edit;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.RegisterFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundColorObserver implements Observer {
    public final EditProfileFragment fragment;

    public BackgroundColorObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        EditProfileFragment editProfileFragment = this.fragment;
        Integer num = (Integer) obj;
        int i = EditProfileFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
        // Null means no pending message, so the observer returns without touching the view or the
        // view model.
        if (num != null) {
            int intValue = num.intValue();
            RegisterFormBinding binding = editProfileFragment.binding;
            if (binding != null) {
                LinearLayout linearLayout = binding.rootLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.rootLayout");
                AppExtensionsKt.showMessage(linearLayout, intValue);
                // The view model is told to clear only after the message has been shown, so a
                // shown value is not left pending.
                editProfileFragment.getViewModel().clearMessage();
                return;
            }
            // Reached only when the fragment's binding was never set; Kotlin's helper always
            // throws, so the throw null after it is never executed.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
