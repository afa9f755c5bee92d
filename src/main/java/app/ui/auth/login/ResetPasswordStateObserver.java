/*
 * Observes the view model's shouldProceed flag. When it is true, the handler tells the login
 * fragment to proceed.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ResetPasswordStateObserver implements Observer {
    public final LoginFragment fragment;

    public ResetPasswordStateObserver(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginFragment loginFragment = this.fragment;
        Boolean it = (Boolean) obj;
        int flag = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // A null value makes this check throw, so shouldProceed must always hold TRUE or FALSE.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            loginFragment.proceed();
            // Reset the flag so the event is handled only once
            loginFragment.getViewModel().shouldProceed.setValue(Boolean.FALSE);
        }
    }
}
