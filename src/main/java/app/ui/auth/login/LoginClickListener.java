/*
 * Submits the email and password from the login activity's form. It hides the keyboard, finds both
 * input fields by id, and passes them to the view model's login together with the activity and the
 * mode value 1.
 */
package app.ui.auth.login;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.ketabonline.R;

import app.ui.util.InputHelper;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    public final LogInActivity activity;

    public LoginClickListener(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity loginActivity = this.activity;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        InputHelper.Companion.hideKeyboard(loginActivity);
        LoginViewModel loginViewModel = loginActivity.getAuthViewModel();
        // findViewById returns null when the current layout lacks the id, and the check below then
        // throws before login is called.
        TextInputEditText editText = (TextInputEditText) loginActivity.findViewById(R.id.et_email);
        Intrinsics.checkNotNullExpressionValue(editText, "et_email");
        TextInputEditText editText2 = (TextInputEditText) loginActivity.findViewById(R.id.et_password);
        Intrinsics.checkNotNullExpressionValue(editText2, "et_password");
        loginViewModel.login(loginActivity, editText, editText2, 1);
    }
}
