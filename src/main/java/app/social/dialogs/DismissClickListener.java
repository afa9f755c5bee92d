/*
 * Shared, stateless dialog button listener that dismisses the dialog it was clicked in, whichever
 * button was pressed.
 */
package app.social.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * A single instance serves every dialog, because the listener keeps no state.
     */
    public static final DismissClickListener INSTANCE;

    static {
        DismissClickListener dismissClickListener;
        INSTANCE = dismissClickListener = new DismissClickListener();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n10) {
        int n11 = SocialAccountsFragment.DEFAULT_ARG;
        dialogInterface.dismiss();
    }
}
