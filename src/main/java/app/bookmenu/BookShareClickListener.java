/*
 * Shares a link to the page being read. It builds plain text from the current book's title, a URL
 * made of the site_url string plus "/books/{id}/read?page={n}", and the app name. It then starts a
 * system chooser with an ACTION_SEND intent. The sheet is dismissed in every case, even when there
 * is no context or no book.
 */
package app.bookmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ketabonline.R;

import app.reader.model.Book;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BookShareClickListener implements View.OnClickListener {
    public final BookMenuSheet fragment;

    public BookShareClickListener(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        BookMenuSheet this$0 = this.fragment;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = this$0.getContext();
        if (context != null) {
            Book book = this$0.getMenuViewModel().currentBook;
            if (book != null) {
                // The page index is zero-based but the URL's page parameter is one-based, so index
                // 4 gives "read?page=5".
                int pageNumber = this$0.getMenuViewModel().getCurrentPageIndex() + 1;
                // The built text ends with a newline, which trim removes, so the shared message
                // has no trailing blank line.
                String text = StringsKt.trim((CharSequence) (book.getTitle().toString() + '\n' + context.getString(R.string.link) + ": " + context.getString(R.string.site_url) + "/books/" + book.getId() + "/read?page=" + pageNumber + '\n' + context.getString(R.string.shared_by) + ": " + context.getString(R.string.app_name) + '\n')).toString();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(text, "text");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setType("text/plain");
                // A null chooser title leaves the system chooser's default heading.
                context.startActivity(Intent.createChooser(intent, null));
            }
        }
        this$0.dismiss();
    }
}
