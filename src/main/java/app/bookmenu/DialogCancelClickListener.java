/*
 * Negative-button handler of the delete-book dialog that only dismisses BookMenuSheet, leaving the
 * book untouched. The alert dialog itself closes as AlertDialog buttons do.
 */
package app.bookmenu;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public final BookMenuSheet fragment;

    public DialogCancelClickListener(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        BookMenuSheet this$0 = this.fragment;
        int i3 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
