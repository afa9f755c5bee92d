/*
 * Observes an error string-resource id from the login view model, shows it on the given view, and
 * then clears the value in the view model.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;

public final class ErrorCodeObserver implements Observer {
    public final View view;

    public final LoginFragment loginFragment;

    public ErrorCodeObserver(View view, LoginFragment loginFragment) {
        this.view = view;
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        LoginFragment fragment = this.loginFragment;
        Integer code = (Integer) obj;
        int flag = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null value means there is no pending error, and nothing is shown.
        if (code != null) {
            AppExtensionsKt.showErrorRes(view, code.intValue());
            // The value is cleared only after the error has been shown.
            fragment.getViewModel().clearErrorMessage();
        }
    }
}
