/*
 * Click handler in the add-social dialog. It gets the host activity, logs that activity's simple
 * class name, and passes the activity to the login view model's startGoogleSignIn.
 */
package app.social.dialogs;

import android.util.Log;
import android.view.View;

import app.ui.auth.login.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddSocialClickListener implements View.OnClickListener {
    public final AddSocialDialogFragment fragment;

    public AddSocialClickListener(AddSocialDialogFragment addSocialDialogFragment) {
        this.fragment = addSocialDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = AddSocialDialogFragment.DEFAULT_ARG;
        AddSocialDialogFragment addSocialDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(addSocialDialogFragment, "this$0");
        LoginViewModel loginViewModel = addSocialDialogFragment.getViewModel();
        androidx.fragment.app.FragmentActivity activity = addSocialDialogFragment.requireActivity();
        // This is logged at error level, so the class name still appears where lower log levels
        // are filtered out.
        Log.e("AddSocialDialogFragment", String.valueOf(activity.getClass().getSimpleName()));
        // This string is used only as the message if the null check below fails; otherwise it has
        // no effect.
        String string2 = "requireActivity().also {\n                Log.e(\n                    TAG,\n                    \"${it::class.simpleName}\"\n                )\n            }";
        Intrinsics.checkNotNullExpressionValue(activity, string2);
        loginViewModel.startGoogleSignIn(activity);
    }
}
