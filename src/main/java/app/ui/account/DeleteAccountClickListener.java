/*
 * Opens the first of two confirmation dialogs for account deletion. Its positive button hands off
 * to DeleteAccountConfirmListener, which shows the second dialog. Its negative button uses the
 * shared DismissDialogListener2.INSTANCE.
 */
package app.ui.account;

import android.content.Context;
import android.view.View;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 删除帐户点击侦听器
 */
public final class DeleteAccountClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public DeleteAccountClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        // A detached fragment has no context; the click is then silently ignored.
        if (context != null) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
            alertDialogBuilder.setCancelable(true);
            String title = fragment.getString(R.string.alert);
            alertDialogBuilder.setTitle(title);

            alertDialogBuilder.setMessage(fragment.getString(R.string.delete_my_account_dialog_text));


            // Cancel here uses a shared singleton listener, unlike the second dialog, which
            // dismisses through DismissDialogListener.
            alertDialogBuilder.setNegativeButton(R.string.cancel, DismissDialogListener2.INSTANCE);

            // The same context and fragment are passed on, so the second dialog is built against
            // the same host.
            alertDialogBuilder.setPositiveButton(fragment.getString(R.string.yes_continuo), new DeleteAccountConfirmListener(context, fragment));
            alertDialogBuilder.create().show();
        }
    }
}
