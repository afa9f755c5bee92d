package app.bookstore.library;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import app.language2.LanguageStore;
import app.reader.model.Book;

import my.gardatra.grandlibrary.ui.book.content.textBook.BookViewerActivity;

/**
 * Opens the reader for the requested book and records an analytics event with its id and language.
 * The request is then cleared.
 */
public final class BookOpenObserver implements t.q.c0_2 {

    public final LibraryFragment owner;

    @Override // t.q.c0_2
    public final void d(Object obj) {
        LibraryFragment owner = this.owner;
        Book book = (Book) obj;
        int i = LibraryFragment.defaultValue;
        l.z.c.j.e(owner, "this$0");
        if (book != null) {
            String str = book.language;
            // A null language sets the shared locale to null instead of leaving the previous
            // book's locale.
            LanguageStore.locale = str == null ? null : new Locale(str);
            // Without a context, neither the event nor the launch happens, but the request is
            // still cleared below.
            Context p = owner.p();
            if (p != null) {
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(p);
                l.l_2[] pairArr = new l.l_2[2];
                pairArr[0] = new l.l_2<>("book_id", book.id);
                pairArr[1] = new l.l_2<>("book_language", book.language);
                instance.logEvent("BookViewerActivity", t.i.b.f.d(pairArr));
                Intent intent = new Intent(p, BookViewerActivity.class);
                intent.putExtra("arg_book_id", book.id);
                owner.O0(intent);
            }
            owner.getBookstoreViewModel().bookToOpen.l(null);
        }
    }

    public BookOpenObserver(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }
}
