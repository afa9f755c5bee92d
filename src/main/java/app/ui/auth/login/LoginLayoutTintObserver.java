/*
 * Observes an Integer error value from the login activity's auth view model and shows it as an
 * error message on the login layout's root. It then hands the value back to the view model's
 * clearErrorMessage.
 */
package app.ui.auth.login;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.LoginBinding;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginLayoutTintObserver implements Observer {
    public final LogInActivity activity;

    public LoginLayoutTintObserver(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LogInActivity loginActivity = this.activity;
        Integer num = (Integer) obj;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // Null means no pending error, so nothing is shown and the view model is left untouched.
        if (num != null) {
            int intValue = num.intValue();
            LoginBinding loginBinding = loginActivity.binding;
            if (loginBinding != null) {
                LinearLayout linearLayout = loginBinding.rootLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.rootLayout");
                AppExtensionsKt.showErrorMessage(linearLayout, intValue);
                loginActivity.getAuthViewModel().clearErrorMessage();
            } else {
                // Reached only when the activity's binding was never set; Kotlin's helper always
                // throws, so the throw null after it is never executed.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
