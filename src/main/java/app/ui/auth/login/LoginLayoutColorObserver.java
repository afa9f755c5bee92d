/*
 * Observes an Integer message from the login activity's auth view model and shows it on the login
 * layout's root. It then hands the value back to the view model's clearMessage.
 */
package app.ui.auth.login;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;
import app.ui.binding.LoginBinding;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginLayoutColorObserver implements Observer {
    public final LogInActivity activity;

    public LoginLayoutColorObserver(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LogInActivity loginActivity = this.activity;
        Integer num = (Integer) obj;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // Null means no pending message, so nothing is shown and the view model is left untouched.
        if (num != null) {
            int intValue = num.intValue();
            LoginBinding loginBinding = loginActivity.binding;
            if (loginBinding != null) {
                LinearLayout linearLayout = loginBinding.rootLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.rootLayout");
                AppExtensionsKt.showMessage(linearLayout, intValue);
                loginActivity.getAuthViewModel().clearMessage();
            } else {
                // Reached only when the activity's binding was never set; Kotlin's helper always
                // throws, so the throw null after it is never executed.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
