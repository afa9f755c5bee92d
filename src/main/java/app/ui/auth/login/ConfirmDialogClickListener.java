package app.ui.auth.login;

import android.view.View;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import l.z.c.j;

/**
 * View click handler for a custom dialog button: it confirms through the login view model, then
 * closes the dialog.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final LogInActivity host;
    public final t.b.c.g dialog;

    public ConfirmDialogClickListener(LogInActivity logInActivity, t.b.c.g dialog) {
        this.host = logInActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity logInActivity = this.host;
        t.b.c.r r10 = this.dialog;
        int n10 = LogInActivity.NO_FLAGS;
        String string2 = "this$0";
        j.e(logInActivity, string2);
        j.e(r10, "$dialog");
        // Confirm runs before dismiss, so the view model is told even though the dialog closes
        // right after.
        logInActivity.getLoginViewModel().confirm();
        r10.dismiss();
    }
}
