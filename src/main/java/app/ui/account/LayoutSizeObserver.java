/*
 * Turns each non-null Integer from an observed LiveData into a snackbar on the profile's root
 * layout, then asks the profile view model to refresh its layout. A null value is ignored.
 */
package app.ui.account;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.AccountBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutSizeObserver implements Observer {
    public final ProfileFragment fragment;

    public LayoutSizeObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        // null passes the cast and is handled by the check below.
        Integer num = (Integer) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        // Null means no event: no snackbar and no layout refresh.
        if (num != null) {
            int intValue = num.intValue();
            AccountBinding accountBinding = profileFragment.binding;
            // A null binding throws UninitializedPropertyAccessException; the throw null line is
            // never reached.
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout linearLayout = accountBinding.root;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
            // The integer goes straight to showSnackbar, anchored to the binding's root
            // LinearLayout, and the layout refresh runs after it.
            AppExtensionsKt.showSnackbar(linearLayout, intValue);
            profileFragment.getProfileViewModel().refreshProfileLayout();
        }
    }
}
