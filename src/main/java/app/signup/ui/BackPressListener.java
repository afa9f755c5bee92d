/*
 * Click handler for the sign-up screen that passes a tap to the host activity's back-press
 * handling, so leaving works the same way as the system back key.
 */
package app.signup.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressListener implements View.OnClickListener {
    public final SignUpFragment fragment;

    public BackPressListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = SignUpFragment.DEFAULT_ARG;
        SignUpFragment signUpFragment = this.fragment;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        signUpFragment.requireActivity().onBackPressed();
    }
}
