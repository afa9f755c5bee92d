/*
 * Shows each non-null integer as a green snackbar on the profile screen's root layout, then clears
 * the profile view model's success message.
 */
package app.ui.account;

import android.widget.LinearLayout;

import app.ui.binding.AccountBinding;
import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * 显示成功提示的观察者
 */
public final class SyncColorObserver implements Observer {
    public final ProfileFragment fragment;

    public SyncColorObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Null means no message and is skipped. A non-null value needs the binding set, or the
        // check below throws.
        if (num != null) {
            int intValue = num.intValue();
            AccountBinding accountBinding = fragment.binding;
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout linearLayout = accountBinding.root;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
            AppExtensionsKt.showTreeGreenSnackbar(linearLayout, intValue);
            // The message is cleared only after it is shown, so a throw on the binding leaves it
            // in place.
            fragment.getProfileViewModel().clearSuccessMessage();
        }
    }
}
