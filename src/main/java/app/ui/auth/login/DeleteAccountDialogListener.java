package app.ui.auth.login;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ketabonline.R;

import my.gardatra.grandlibrary.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Does not delete anything itself. It only opens a second alert that asks the user to confirm
 * deleting local account data.
 */
public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    public final LogInActivity activity;

    public DeleteAccountDialogListener(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogInActivity loginActivity = this.activity;
        int i2 = LogInActivity.NO_FLAGS;
        Intrinsics.e(loginActivity, "this$0");
        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity, R.style.AlertDialogTheme);
        builder.a.m = true;
        builder.a.d = loginActivity.getString(R.string.alert);
        builder.a.f = loginActivity.getString(R.string.are_you_sure_to_delet_acount_local_data);
        // Cancel only closes the dialog. The yes_continuo button goes to
        // ClearAppDataClickListener.
        builder.e(R.string.cancel, DismissClickListener.instance);
        builder.d(loginActivity.getString(R.string.yes_continuo), new ClearAppDataClickListener(loginActivity));
        builder.a().show();
    }
}
