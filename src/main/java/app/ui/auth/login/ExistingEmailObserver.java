package app.ui.auth.login;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

/**
 * On TRUE, offers logging in with the existing email via LoginClearListener or deleting old
 * account data via DeleteAccountDialogListener. FALSE and null show nothing.
 */
public final class ExistingEmailObserver implements Observer {
    public final LogInActivity logInActivity;

    public ExistingEmailObserver(LogInActivity logInActivity) {
        this.logInActivity = logInActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LogInActivity activity = this.logInActivity;
        Boolean it = (Boolean) obj;
        int flag = LogInActivity.NO_FLAGS;
        l.z.c.j.e(activity, "this$0");
        if (l.z.c.j.a(it, Boolean.TRUE)) {
            // Uses AlertDialogTheme, unlike the guest dialogs' AlertDialogStyle.
            t.b.c.g.a builder = new t.b.c.g.a(activity, R.style.AlertDialogTheme);
            builder.a.m = true;
            String string = activity.getString(R.string.alert);
            builder.a.d = string;
            String string2 = activity.getString(R.string.are_you_sure_to_logIn_by_this_email);
            builder.a.f = string2;
            builder.f(activity.getString(R.string.login_by_existing_email), new LoginClearListener(activity));
            builder.d(activity.getString(R.string.delete_old_account_data), new DeleteAccountDialogListener(activity));
            builder.a().show();
        }
    }
}
