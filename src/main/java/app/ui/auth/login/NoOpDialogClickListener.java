/*
 * Stateless dialog button handler that only dismisses the dialog; the single static instance can
 * be shared by every dialog.
 */
package app.ui.auth.login;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
