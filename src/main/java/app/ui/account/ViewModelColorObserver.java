/*
 * Shows each non-null integer as an error snackbar on the profile screen's root layout, then
 * clears the profile view model's error message. It works like BackgroundColorObserver but reads
 * the account binding and profile view model instead of the merge screen's.
 */
package app.ui.account;

import android.widget.LinearLayout;

import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * 显示错误提示的观察者
 */
public final class ViewModelColorObserver implements Observer {
    public final ProfileFragment fragment;

    public ViewModelColorObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Null means no error to show and is ignored.
        if (num != null) {
            int intValue = num.intValue();
            AccountBinding accountBinding = fragment.binding;
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout linearLayout = accountBinding.root;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
            AppExtensionsKt.showErrorSnackbar(linearLayout, intValue);
            // The error is cleared only after the snackbar is shown, so if the binding check
            // throws, the error stays set.
            fragment.getProfileViewModel().clearErrorMessage();
        }
    }
}
