/*
 * Sends the user from the profile screen to LogInActivity with a fixed set of intent flags. It
 * then removes the fragment tagged "LoginFragment" when the host is an AppCompatActivity.
 */
package app.ui.account;

import android.content.Intent;
import android.view.View;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;
import app.ui.util.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 登录重定向点击监听器
 */
public final class LoginRedirectClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public LoginRedirectClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getContext() may be null while the fragment is detached; the intent is built with it
        // regardless.
        Intent intent = new Intent(fragment.getContext(), LogInActivity.class);
        intent.setFlags(268468224);
        // Removal runs after startActivity returns. A host that is not an AppCompatActivity still
        // starts the login screen but skips the removal.
        fragment.startActivity(intent);
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        androidx.appcompat.app.AppCompatActivity compatActivity = null;
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            compatActivity = (androidx.appcompat.app.AppCompatActivity) activity;
        }
        if (compatActivity != null) {
            AppExtensionsKt.removeFragment(compatActivity, "LoginFragment");
        }
    }
}
