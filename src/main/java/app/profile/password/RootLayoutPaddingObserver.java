/*
 * Handles each Integer sent to this observer for a ChangePasswordFragment. A non-null value is
 * applied with setPadding to the fragment's root layout, and the fragment's view model is then
 * notified through onPaddingChanged. Null values are ignored completely, so the layout and the
 * view model are left unchanged.
 */
package app.profile.password;

import android.widget.LinearLayout;

import app.ui.binding.FormBinding;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class RootLayoutPaddingObserver implements Observer<Integer> {
    public final ChangePasswordFragment this$0;

    public RootLayoutPaddingObserver(ChangePasswordFragment $receiver) {
        this.this$0 = $receiver;
    }

    @Override
    public final void onChanged(Integer num) {
        ChangePasswordFragment this$0 = this.this$0;
        Integer it = num;
        int i = ChangePasswordFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it != null) {
            int intValue = it.intValue();
            FormBinding formBinding = this$0.binding;
            // Reading binding before it has been assigned throws, so values must only arrive while
            // the fragment's binding is set.
            if (formBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout linearLayout = formBinding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.rootLayout");
            AppExtensionsKt.setPadding(linearLayout, intValue);
            this$0.getViewModel().onPaddingChanged();
        }
    }
}
