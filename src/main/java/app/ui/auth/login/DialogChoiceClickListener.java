/*
 * Choice listener for a list dialog on the login screen. It passes the index of the tapped item to
 * the view model's selectLanguage and does not close the dialog.
 */
package app.ui.auth.login;

import android.content.DialogInterface;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogChoiceClickListener implements DialogInterface.OnClickListener {
    public final LogInActivity host;

    public DialogChoiceClickListener(LogInActivity logInActivity) {
        this.host = logInActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n10) {
        int n11 = LogInActivity.NO_FLAGS;
        LogInActivity logInActivity = this.host;
        Intrinsics.checkNotNullParameter(logInActivity, "this$0");
        // n10 is the position of the tapped item. Saving the choice happens separately, in the
        // confirm handler.
        logInActivity.getLoginViewModel().selectLanguage(n10);
    }
}
