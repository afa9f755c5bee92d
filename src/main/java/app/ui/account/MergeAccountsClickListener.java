/*
 * Starts Google sign-in through the login view model, passing the hosting activity. The activity's
 * simple class name is logged at error priority first.
 */
package app.ui.account;

import android.util.Log;
import android.view.View;

import app.ui.auth.login.LoginViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * 合并帐户点击侦听器
 */
public final class MergeAccountsClickListener implements View.OnClickListener {
    public final MergeAccountsFragment fragment;

    public MergeAccountsClickListener(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MergeAccountsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LoginViewModel viewModel = fragment.getViewModel();
        // requireActivity() throws IllegalStateException when the fragment is not attached, so
        // sign-in never starts without an activity.
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        Log.e("MergeAccountsFragment", String.valueOf(activity.getClass().getSimpleName()));
        // requireActivity() never returns null, so this check always passes.
        Intrinsics.checkNotNullExpressionValue(activity,
                "requireActivity().also {\n                Log.e(\n                    TAG,\n                    \"${it::class.simpleName}\"\n                )\n            }");

        viewModel.startGoogleSignIn(activity);
    }

}
