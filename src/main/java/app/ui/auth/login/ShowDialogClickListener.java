/*
 * Shows the dialog held in the login activity's delegate field when clicked; if that field is
 * still null, the click does nothing.
 */
package app.ui.auth.login;

import android.app.Dialog;
import android.view.View;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final LogInActivity activity;

    public ShowDialogClickListener(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity loginActivity = this.activity;
        int i = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Dialog dialog = loginActivity.delegate;
        if (dialog != null) {
            dialog.show();
        }
    }
}
