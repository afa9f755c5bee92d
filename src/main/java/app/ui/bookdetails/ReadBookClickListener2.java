/*
 * Opens the current book in BookViewerActivity. The app locale is set from the book's language, a
 * Firebase Analytics event records the book's id and language, and the activity is started with
 * the book id as the "arg_book_id" extra. Nothing happens when the view model has no current book.
 */
package app.ui.bookdetails;

import android.content.Intent;
import android.view.View;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import app.language2.LanguageStore;
import app.reader.model.Book;
import kotlin.Pair;
import my.gardatra.grandlibrary.ui.book.content.textBook.BookViewerActivity;

public final class ReadBookClickListener2 implements View.OnClickListener {

    public final BookDetailsFragment fragment;

    public ReadBookClickListener2(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        BookDetailsFragment fragment = this.fragment;
        Book book = fragment.getBookDetailsViewModel().getCurrentBook();
        if (book != null) {
            // A null language passes null to the store instead of building a Locale.
            LanguageStore.INSTANCE.setLocale((book.getLanguage() == null) ? null : new Locale(book.getLanguage()));
            FirebaseAnalytics.getInstance(view.getContext()).logEvent("BookViewerActivity", BundleKt.bundleOf(new Pair<>("book_id", book.getId()), new Pair<>("book_language", book.getLanguage())));
            Intent intent = new Intent(fragment.getContext(), BookViewerActivity.class);
            intent.putExtra("arg_book_id", book.getId());
            fragment.startActivity(intent);
        }
    }
}
