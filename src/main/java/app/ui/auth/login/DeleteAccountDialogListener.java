/*
 * Handles a dialog button by opening a second, cancellable confirmation dialog before local
 * account data is removed. The cancel-labelled button uses a shared DismissClickListener instance.
 * The confirming button hands control to a ClearAppDataClickListener built for the activity.
 */
package app.ui.auth.login;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ketabonline.R;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    public final LogInActivity activity;

    public DeleteAccountDialogListener(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogInActivity loginActivity = this.activity;
        int i2 = LogInActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // The activity is the dialog's context and the app's AlertDialog theme styles it, so the
        // activity must still be alive when the first dialog's button is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity, R.style.AlertDialogTheme);
        builder.setCancelable(true);
        builder.setTitle(loginActivity.getString(R.string.alert));
        builder.setMessage(loginActivity.getString(R.string.are_you_sure_to_delet_acount_local_data));
        builder.setPositiveButton(R.string.cancel, DismissClickListener.INSTANCE);
        builder.setNegativeButton(loginActivity.getString(R.string.yes_continuo), new ClearAppDataClickListener(loginActivity));
        builder.create().show();
    }
}
