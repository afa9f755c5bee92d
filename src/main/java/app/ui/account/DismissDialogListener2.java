/*
 * A dialog button listener that only dismisses the dialog it was clicked in. It keeps no state, so
 * the single INSTANCE is shared.
 */
package app.ui.account;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialState = ProfileFragment.INITIAL_STATE;
        dialogInterface.dismiss();
    }
}
