/*
 * Runs when the first deletion dialog is confirmed. It builds a second, cancelable confirmation
 * dialog with a different message. Its cancel button dismisses the first dialog through
 * DismissDialogListener. Its continue button passes the fragment to DeleteDataDialogListener.
 */
package app.ui.account;

import android.content.Context;
import android.content.DialogInterface;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 删除帐户确认侦听器
 */
public final class DeleteAccountConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Context captured by DeleteAccountClickListener, which already checked it was non-null; used
     * to build the new dialog.
     */
    public final Context context;

    public final ProfileFragment fragment;

    public DeleteAccountConfirmListener(Context context, ProfileFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.context;
        ProfileFragment fragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
        alertDialogBuilder.setCancelable(true);
        String title = fragment.getString(R.string.alert);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(fragment.getString(R.string.delete_account_confirmation_dialog_tex));
        // Wraps the first dialog's interface, so pressing cancel also dismisses that earlier
        // dialog.
        alertDialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogListener(dialogInterface));
        alertDialogBuilder.setPositiveButton(fragment.getString(R.string.yes_continuo), new DeleteDataDialogListener(fragment));
        alertDialogBuilder.create().show();
    }
}
