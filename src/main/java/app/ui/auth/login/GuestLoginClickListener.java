/*
 * Asks for confirmation before the user continues as a guest from the login activity, with a
 * warning that syncing will be lost. Continue goes to DismissDialogClickListener, bound to the
 * activity. Sign in uses the shared DismissDialogClickListener2 instance, which only dismisses the
 * dialog so the user stays on the login screen.
 */
package app.ui.auth.login;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

import com.ketabonline.R;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

public final class GuestLoginClickListener implements View.OnClickListener {
    public final LogInActivity logInActivity;

    public GuestLoginClickListener(LogInActivity logInActivity) {
        this.logInActivity = logInActivity;
    }

    @Override
    public final void onClick(View view) {
        LogInActivity activity = this.logInActivity;
        int flag = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is built on the activity itself, so unlike the fragment version no null check
        // on the host is needed.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        String string = activity.getString(R.string.are_you_sure_you_want_to_continue_as_a_guest);
        builder.setTitle(string);
        String string2 = activity.getString(R.string.you_will_lose_the_ability_of_syncing_your_favorites_comments_downloaded_books_or_any_previous_activity);
        builder.setMessage(string2);
        builder.setPositiveButton(activity.getString(R.string.continue_text), new DismissDialogClickListener(activity));
        builder.setNegativeButton(activity.getString(R.string.sign_in), DismissDialogClickListener2.instance);
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        dialog.show();
    }
}
