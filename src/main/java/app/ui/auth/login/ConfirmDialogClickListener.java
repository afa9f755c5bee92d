/*
 * Click handler for the confirm button of a dialog on the login screen. It asks the login view
 * model to save the selected language and then dismisses the dialog it was built with.
 */
package app.ui.auth.login;

import android.view.View;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final LogInActivity host;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ConfirmDialogClickListener(LogInActivity logInActivity, androidx.appcompat.app.AlertDialog dialog) {
        this.host = logInActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity logInActivity = this.host;
        androidx.appcompat.app.AppCompatDialog r10 = this.dialog;
        int n10 = LogInActivity.NO_FLAGS;
        String string2 = "this$0";
        Intrinsics.checkNotNullParameter(logInActivity, string2);
        Intrinsics.checkNotNullParameter(r10, "$dialog");
        // The save happens before dismiss, so the choice is stored even though the dialog closes
        // straight after. The selection itself is set earlier by the choice listener.
        logInActivity.getLoginViewModel().saveSelectedLanguage();
        r10.dismiss();
    }
}
