/*
 * Observer for error messages on the social accounts list screen. A non-null value is a string
 * resource id, shown as a snackbar on the screen's root layout and then cleared in the view model.
 */
package app.social.dialogs;

import android.widget.LinearLayout;

import app.ui.binding.RecyclerBinding;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class HideRootObserver implements Observer {
    public final SocialAccountsFragment fragment;

    public HideRootObserver(SocialAccountsFragment socialAccountsFragment) {
        this.fragment = socialAccountsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        SocialAccountsFragment socialAccountsFragment = this.fragment;
        Number number = (Integer) object;
        int n10 = SocialAccountsFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(socialAccountsFragment, "this$0");
        // Null values are skipped without touching the view.
        if (number != null) {
            int n11 = number.intValue();
            RecyclerBinding binding = socialAccountsFragment.binding;
            // binding is late-initialised. Reading it before the fragment sets it throws
            // UninitializedPropertyAccessException.
            if (binding == null) {
                String string2 = "binding";
                Intrinsics.throwUninitializedPropertyAccessException(string2);
                throw null;
            }
            LinearLayout root = binding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            AppExtensionsKt.showSnackbar(root, n11);
            // Clearing after display keeps one error from being shown twice.
            socialAccountsFragment.getViewModel().clearErrorMessage();
        }
    }
}
