/*
 * Turns each non-null Integer from an observed LiveData into a showTreeGreenSnackbar call on the
 * profile's root layout, then refreshes the profile data. A null value is ignored.
 */
package app.ui.account;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.AccountBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutVisibilityObserver implements Observer {
    public final ProfileFragment fragment;

    public LayoutVisibilityObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        Integer num = (Integer) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        // A null value skips both the snackbar and the data refresh.
        if (num != null) {
            int intValue = num.intValue();
            AccountBinding accountBinding = profileFragment.binding;
            // A null binding throws UninitializedPropertyAccessException before anything is shown;
            // the throw null line is never reached.
            if (accountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout linearLayout = accountBinding.root;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
            // The integer is passed unchanged; the snackbar is shown before refreshProfileData is
            // called.
            AppExtensionsKt.showTreeGreenSnackbar(linearLayout, intValue);
            profileFragment.getProfileViewModel().refreshProfileData();
        }
    }
}
