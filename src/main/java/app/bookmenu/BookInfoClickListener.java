/*
 * Handles the book-info menu item. It serialises the current book's metadata to JSON with Gson and
 * passes that text as the "arg_book_meta" string argument of a new BookInfoBottomSheet, then
 * dismisses the menu. When the menu view model has no current book, it shows a "no items found"
 * toast instead and leaves the menu open.
 */
package app.bookmenu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.ketabonline.R;

import app.reader.dialogs.BookInfoBottomSheet;
import app.reader.model.Book;
import app.ui.util.AppExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BookInfoClickListener implements View.OnClickListener {
    public final BookMenuSheet fragment;

    public BookInfoClickListener(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // unit records which branch ran. It stays null only when currentBook is null, and that
        // null selects the toast path further down.
        Unit unit;
        BookMenuSheet this$0 = this.fragment;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Book book = this$0.getMenuViewModel().currentBook;
        if (book != null) {
            String s2 = new Gson().toJson(book.getBookMeta());
            if (s2 != null) {
                Intrinsics.checkNotNullParameter(s2, "content");
                BookInfoBottomSheet bottomSheet = new BookInfoBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("arg_book_meta", s2);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(this$0.getParentFragmentManager(), "BookInfoBottomSheet");
            }
            // This runs whenever a book exists, even if the sheet above was not shown, so the menu
            // closes on every click that had a book.
            this$0.dismiss();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // No book loaded: tell the user instead
        if (unit == null) {
            Context context = this$0.getContext();
            String label = this$0.getString(R.string.no_items_found);
            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.no_items_found)");
            AppExtensionsKt.showToast(context, label);
        }
    }
}
