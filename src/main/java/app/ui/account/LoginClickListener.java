/*
 * Logs in from the merge-accounts screen by passing a required context, the email and password
 * input fields, and a final argument of 2 to LoginViewModel.login. This listener only hands over
 * the widgets; the view model does all the login work. requireContext() throws when the fragment
 * is not attached. A binding that is not yet set throws on either field access.
 */
package app.ui.account;

import android.content.Context;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.auth.login.LoginViewModel;
import app.ui.binding.ProfileBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * 登录按钮监听器
 */
public final class LoginClickListener implements View.OnClickListener {
    public final MergeAccountsFragment fragment;

    public LoginClickListener(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final MergeAccountsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final LoginViewModel viewModel = fragment.getViewModel();
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The binding is read twice and both reads must be non-null. The second check is written
        // the other way round but throws in the same way.
        ProfileBinding profileBinding = fragment.binding;
        if (profileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText textInputEditText = profileBinding.emailInput;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.etEmail");
        ProfileBinding profileBinding2 = fragment.binding;
        if (profileBinding2 != null) {
            TextInputEditText textInputEditText2 = profileBinding2.passwordInput;
            Intrinsics.checkNotNullExpressionValue(textInputEditText2, "binding.etPassword");
            // The EditText views themselves are passed, not their text.
            viewModel.login(requireContext, textInputEditText, textInputEditText2, 2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
