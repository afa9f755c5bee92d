/*
 * When the observed flag becomes TRUE, asks in an alert dialog whether to log in with the existing
 * email or to delete the old account data. The positive button goes to LoginClearListener and the
 * negative one to DeleteAccountDialogListener, both bound to this activity.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // areEqual against TRUE means that both null and FALSE do nothing.
        if (Intrinsics.areEqual(it, Boolean.TRUE)) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            // The dialog can be cancelled, which closes it without running either button handler.
            builder.setCancelable(true);
            String string = activity.getString(R.string.alert);
            builder.setTitle(string);
            String string2 = activity.getString(R.string.are_you_sure_to_logIn_by_this_email);
            builder.setMessage(string2);
            builder.setPositiveButton(activity.getString(R.string.login_by_existing_email), new LoginClearListener(activity));
            builder.setNegativeButton(activity.getString(R.string.delete_old_account_data), new DeleteAccountDialogListener(activity));
            builder.create().show();
        }
    }
}
