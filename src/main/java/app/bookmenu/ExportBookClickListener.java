/*
 * Opens an ExportBookDialog on the parent fragment manager under the tag
 * "ExportBookDialogFragment", then dismisses the menu sheet. Because the dialog belongs to the
 * parent manager, it stays up after the sheet closes.
 */
package app.bookmenu;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ExportBookClickListener implements View.OnClickListener {
    public final BookMenuSheet fragment;

    public ExportBookClickListener(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        BookMenuSheet this$0 = this.fragment;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        new ExportBookDialog().show(this$0.getParentFragmentManager(), "ExportBookDialogFragment");
        this$0.dismiss();
    }
}
