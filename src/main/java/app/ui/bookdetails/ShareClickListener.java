/*
 * Shares the current book as plain text through the system chooser. The text holds the title, then
 * a line with the link label and the site URL followed by "/books/" and the id, then a line naming
 * the app as the sharer. If there is no context or no current book, nothing is shared.
 */
package app.ui.bookdetails;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ketabonline.R;

import app.reader.model.Book;

public final class ShareClickListener implements View.OnClickListener {

    public final BookDetailsFragment fragment;

    public ShareClickListener(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        BookDetailsFragment fragment = this.fragment;
        Context context = fragment.getContext();
        if (context != null) {
            Book book = fragment.getBookDetailsViewModel().getCurrentBook();
            if (book != null) {
                // For example, book id 42 gives a link ending in "/books/42". trimIndent then
                // strips the common indentation and the blank last line left by the trailing
                // newline.
                String text = kotlin.text.StringsKt.trimIndent(book.getTitle() + "\n" + context.getString(R.string.link) + ": " + context.getString(R.string.site_url) + "/books/" + book.getId() + "\n" + context.getString(R.string.shared_by) + ": " + context.getString(R.string.app_name) + "\n");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setType("text/plain");
                context.startActivity(Intent.createChooser(intent, null));
            }
        }
    }
}
