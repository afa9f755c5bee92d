/*
 * Dismisses the dialog given at construction, ignoring the dialog and button index passed to
 * onClick.
 */
package app.ui.account;

import android.content.DialogInterface;

/**
 * 关闭传入对话框的监听器
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * The dialog closed on each click; set once and never changed.
     */
    public final DialogInterface dialog;

    public DismissDialogListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
