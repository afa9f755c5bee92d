/*
 * Shows an Integer message on a view captured at construction. It then asks the login activity's
 * auth view model to clear the message. A null value means nothing is pending, so it is skipped
 * without touching the view or the view model.
 */
package app.ui.auth.login;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewColorObserver implements Observer {
    public final View view;
    public final LogInActivity activity;

    public ViewColorObserver(View view2, LogInActivity loginActivity) {
        this.view = view2;
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        View view2 = this.view;
        LogInActivity loginActivity = this.activity;
        Integer num = (Integer) obj;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(view2, "$view");
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        if (num != null) {
            AppExtensionsKt.showMessage(view2, num.intValue());
            loginActivity.getAuthViewModel().clearMessage();
        }
    }
}
