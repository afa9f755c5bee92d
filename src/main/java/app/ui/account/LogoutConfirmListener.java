/*
 * On a dialog button press, opens a second, cancelable alert that asks the user to confirm logging
 * out and deleting local data. Its negative button uses a DismissClickListener built from the
 * first dialog's interface. Its positive button uses a DialogCancelListener built from the
 * fragment.
 */
package app.ui.account;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final Context $context;
    public final ProfileFragment this$0;

    public LogoutConfirmListener(Context context, ProfileFragment profileFragment) {
        this.$context = context;
        this.this$0 = profileFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context $context = this.$context;
        ProfileFragment this$0 = this.this$0;
        int i2 = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The second dialog is built with the captured context and the AlertDialogTheme style.
        // setCancelable(true) lets the back key close it without pressing either button.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder($context, R.style.AlertDialogTheme).setCancelable(true).setTitle(this$0.getString(R.string.alert)).setMessage(this$0.getString(R.string.are_you_sure_to_logout_with_delet_acount_local_data)).setNegativeButton(R.string.cancel, new DismissClickListener(dialogInterface));
        // The positive label is resolved to a String here, while the negative label is passed as a
        // resource id.
        String string = this$0.getString(R.string.yes_continuo);
        alertDialogBuilder.setPositiveButton(string, new DialogCancelListener(this$0)).create().show();
    }
}
