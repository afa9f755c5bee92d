/*
 * Opens a ReportIssueDialog for the page being read, passing the current book id and current page
 * id as the "arg_book_id" and "arg_page_id" long arguments. It then dismisses the menu. With no
 * current book or a null page id, no dialog is shown but the menu still closes.
 */
package app.bookmenu;

import android.os.Bundle;
import android.view.View;

import app.reader.dialogs.ReportIssueDialog;
import app.reader.model.Book;

import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueClickListener implements View.OnClickListener {
    public final BookMenuSheet fragment;

    public ReportIssueClickListener(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        BookMenuSheet this$0 = this.fragment;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Book book = this$0.getMenuViewModel().currentBook;
        if (book != null) {
            long longValue = Long.valueOf(book.getId()).longValue();
            // Both ids must be present to report. A null page id skips the dialog without any
            // message to the user.
            Number pageId = this$0.getMenuViewModel().getCurrentPageId();
            if (pageId != null) {
                long longValue2 = pageId.longValue();
                ReportIssueDialog reportDialog = new ReportIssueDialog();
                Bundle bundle = new Bundle();
                bundle.putLong("arg_book_id", longValue);
                bundle.putLong("arg_page_id", longValue2);
                reportDialog.setArguments(bundle);
                reportDialog.show(this$0.getParentFragmentManager(), "ReportIssueDialog");
            }
        }
        this$0.dismiss();
    }
}
