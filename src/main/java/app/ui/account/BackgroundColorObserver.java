/*
 * Shows each non-null integer it receives as an error snackbar on the merge-accounts screen's root
 * layout, then asks the login view model to clear the error.
 */
package app.ui.account;

import android.widget.LinearLayout;

import app.ui.binding.ProfileBinding;
import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * 显示错误提示的观察者
 */
public final class BackgroundColorObserver implements Observer {
    public final MergeAccountsFragment fragment;

    public BackgroundColorObserver(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MergeAccountsFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int defaultValue = MergeAccountsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Null means nothing to show and is ignored.
        if (num != null) {
            int intValue = num.intValue();
            ProfileBinding profileBinding = fragment.binding;
            if (profileBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout linearLayout = profileBinding.root;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
            // The integer goes straight to showErrorSnackbar as the message value. The binding
            // must exist, or the check above throws before anything is shown.
            AppExtensionsKt.showErrorSnackbar(linearLayout, intValue);
            // The error is cleared only after the snackbar is shown, so it stays pending if the
            // binding check threw.
            fragment.getViewModel().clearErrorMessage();
        }
    }
}
