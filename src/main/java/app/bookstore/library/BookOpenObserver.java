/*
 * Handles a book requested for reading: it switches the stored locale to the book's language, logs
 * an analytics event, starts the book viewer activity with the book id, and clears the request on
 * the view model. The context comes from the owning LibraryFragment, so logging and launching
 * happen only while the fragment has one.
 */
package app.bookstore.library;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import app.language2.LanguageStore;
import app.reader.model.Book;

import my.gardatra.grandlibrary.ui.book.content.textBook.BookViewerActivity;

public final class BookOpenObserver implements Observer {

    public final LibraryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment owner = this.owner;
        Book book = (Book) obj;
        int i = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (book != null) {
            String str = book.getLanguage();
            // A null language sets a null locale rather than leaving the previous locale in place.
            LanguageStore.INSTANCE.setLocale(str == null ? null : new Locale(str));
            Context p = owner.getContext();
            if (p != null) {
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(p);
                Pair[] pairArr = new Pair[2];
                // bundleOf picks the bundle entry type from each value, so the id and language are
                // stored with their own types.
                pairArr[0] = new Pair<>("book_id", book.getId());
                pairArr[1] = new Pair<>("book_language", book.getLanguage());
                instance.logEvent("BookViewerActivity", BundleKt.bundleOf(pairArr));
                Intent intent = new Intent(p, BookViewerActivity.class);
                intent.putExtra("arg_book_id", book.getId());
                owner.startActivity(intent);
            }
            // The reset runs even without a context, so a request made while detached is dropped,
            // not kept for later.
            owner.getBookstoreViewModel().getBookToOpen().setValue(null);
        }
    }

    public BookOpenObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
