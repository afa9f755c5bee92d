/*
 * Builds a plain-text message about the book the sheet's view model currently holds and hands it
 * to the system share chooser. Nothing happens if the sheet has no context or the view model has
 * no current book.
 */
package app.bookmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.reader.model.Book;

import com.ketabonline.R;

public final class ShareClickListener implements View.OnClickListener {
    public final BookMenuSheet owner;

    public ShareClickListener(BookMenuSheet bookMenuSheet) {
        this.owner = bookMenuSheet;
    }

    @Override
    public final void onClick(View view) {
        BookMenuSheet owner = this.owner;
        Context context = owner.getContext();
        if (context != null) {
            Book book = owner.getBookViewModel().currentBook;
            if (book != null) {
                // The message has three lines: the title, a link made from the site URL plus
                // /books/ and the book id, and the app name. For id 42 the link line ends in
                // /books/42, and trim drops the last newline.
                String text = kotlin.text.StringsKt.trim((CharSequence) (book.getTitle() + "\n" + context.getString(R.string.link) + ": "
                        + context.getString(R.string.site_url) + "/books/" + book.getId() + "\n"
                        + context.getString(R.string.shared_by) + ": " + context.getString(R.string.app_name) + "\n")).toString();
                // Shares the text through the system chooser
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setType("text/plain");
                // A null chooser title leaves the title to the system's default.
                context.startActivity(Intent.createChooser(intent, null));
            }
        }
    }
}
