/*
 * Observer for error messages in the add-social dialog. A non-null value is a string resource id;
 * it is shown as a snackbar on the dialog's root layout and then cleared in the view model.
 */
package app.social.dialogs;

import android.widget.LinearLayout;

import app.ui.binding.HeaderBinding;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class HideLayoutObserver implements Observer {
    public final AddSocialDialogFragment fragment;

    public HideLayoutObserver(AddSocialDialogFragment addSocialDialogFragment) {
        this.fragment = addSocialDialogFragment;
    }

    @Override
    public final void onChanged(Object object) {
        AddSocialDialogFragment addSocialDialogFragment = this.fragment;
        Number number = (Integer) object;
        int n10 = AddSocialDialogFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(addSocialDialogFragment, "this$0");
        // Null values are skipped, so the view is left alone when there is nothing to show.
        if (number != null) {
            int n11 = number.intValue();
            HeaderBinding binding = addSocialDialogFragment.binding;
            // binding is late-initialised. If the dialog's view was never bound, this throws
            // UninitializedPropertyAccessException.
            if (binding == null) {
                String string2 = "binding";
                Intrinsics.throwUninitializedPropertyAccessException(string2);
                throw null;
            }
            LinearLayout root = binding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            AppExtensionsKt.showSnackbar(root, n11);
            // Clearing after display keeps the same error from appearing twice.
            addSocialDialogFragment.getViewModel().clearErrorMessage();
        }
    }
}
