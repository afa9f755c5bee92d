/*
 * On a dialog button press, logs out through the profile view model, pops the parent fragment
 * manager's back stack and shows a logged-out toast. The toast uses the context captured at
 * construction.
 */
package app.ui.account;

import android.content.Context;
import android.content.DialogInterface;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutClickListener2 implements DialogInterface.OnClickListener {
    public final Context $context;
    public final ProfileFragment this$0;

    public LogoutClickListener2(ProfileFragment profileFragment, Context context) {
        this.this$0 = profileFragment;
        this.$context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileFragment this$0 = this.this$0;
        Context $context = this.$context;
        int i2 = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both captured values must be non-null; a null context throws here, before logout runs.
        Intrinsics.checkNotNullParameter($context, "$context");
        this$0.getProfileViewModel().logout();
        this$0.getParentFragmentManager().popBackStack();
        // The toast uses the Context supplied at construction, not the fragment's getContext,
        // which can return null.
        Context context = $context;
        String string = this$0.getString(R.string.you_are_logged_out);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.you_are_logged_out)");
        AppExtensionsKt.showToast(context, string);
    }
}
