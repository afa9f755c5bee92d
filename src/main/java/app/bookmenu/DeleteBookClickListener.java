package app.bookmenu;

import android.view.View;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;
import t.b.c.AlertDialog;
import t.n.c.FragmentActivity;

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
        FragmentActivity activity = this$0.setValue();
        // Nothing is deleted here; only DeleteBookConfirmListener on the proceed button starts
        // removal. Without an activity, the click does nothing.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
            builder.b(R.string.message_delete_book);
            builder.e(R.string.proceed, new DeleteBookConfirmListener(activity, this$0));
            builder.c(17039360, new DialogCancelClickListener(this$0));
            builder.h();
        }
    }
}
