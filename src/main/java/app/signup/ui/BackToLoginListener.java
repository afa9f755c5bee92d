/*
 * Click handler that leaves sign-up for the login activity: it starts that activity in a new,
 * cleared task and then finishes the activity that hosts the sign-up fragment.
 */
package app.signup.ui;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class BackToLoginListener implements View.OnClickListener {
    public final SignUpFragment fragment;

    public BackToLoginListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = SignUpFragment.DEFAULT_ARG;
        SignUpFragment signUpFragment = this.fragment;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        Intent intent = new Intent(signUpFragment.getContext(), LogInActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        signUpFragment.startActivity(intent);
        // Finishing after startActivity ends the sign-up host directly instead of relying only on
        // the intent flags. requireActivity throws if the fragment has already detached.
        signUpFragment.requireActivity().finish();
    }
}
