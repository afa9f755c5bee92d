/*
 * Asks for confirmation before deleting the current book. It shows an AlertDialog in
 * AlertDialogStyle whose positive button hands off to DeleteBookConfirmListener and whose negative
 * button hands off to DialogCancelClickListener. The sheet stays open while the dialog is up, and
 * each listener decides what follows.
 */
package app.bookmenu;

import android.view.View;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

public final class DeleteBookClickListener implements View.OnClickListener {
    public final BookMenuSheet fragment;

    public DeleteBookClickListener(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        BookMenuSheet this$0 = this.fragment;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        // Without an attached activity no dialog is shown and the click does nothing.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
            builder.setMessage(R.string.message_delete_book);
            builder.setPositiveButton(R.string.proceed, new DeleteBookConfirmListener(activity, this$0));
            builder.setNegativeButton(17039360, new DialogCancelClickListener(this$0));
            builder.show();
        }
    }
}
