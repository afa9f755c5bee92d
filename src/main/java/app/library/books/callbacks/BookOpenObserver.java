/*
 * Handles an emitted book action in three steps. It sets the app locale from the action's
 * language, logs an analytics event with the book id and language, and starts BookViewerActivity
 * for that book, optionally at a given page. Afterwards it clears the search state in the view
 * model to null, so the same action is not handled twice.
 */
package app.library.books.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import app.settings2.BookActionData;
import app.language2.LanguageStore;
import kotlin.Pair;
import my.gardatra.grandlibrary.ui.book.content.textBook.BookViewerActivity;

public final class BookOpenObserver implements Observer {
    public final SearchResultsFragment2 fragment;

    public BookOpenObserver(SearchResultsFragment2 searchResultsFragment2) {
        this.fragment = searchResultsFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment2 fragment = this.fragment;
        BookActionData action = (BookActionData) obj;
        if (action != null) {
            String language = action.getLanguage();
            // A null language sets a null locale in LanguageStore; otherwise a Locale is built
            // from the language string.
            LanguageStore.INSTANCE.setLocale(language == null ? null : new Locale(language));
            Context context = fragment.getContext();
            // Without a context, as when the fragment is not attached, nothing is logged and no
            // activity starts, yet the state is still cleared below.
            if (context != null) {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                Pair[] params = new Pair[2];
                Long bookId = action.getBookId();
                params[0] = new Pair<>("book_id", bookId);
                String bookLanguage = action.getLanguage();
                params[1] = new Pair<>("book_language", bookLanguage);
                // The event is named BookViewerActivity, and its bundle carries book_id and
                // book_language.
                analytics.logEvent("BookViewerActivity", BundleKt.bundleOf(params));
                Intent intent = new Intent(context, BookViewerActivity.class);
                intent.putExtra("arg_book_id", action.getBookId());
                Number pageId = action.getPageId();
                // The page extra is added only when a page id exists, as a long under
                // arg_book_page_id; otherwise the viewer receives only arg_book_id.
                if (pageId != null) {
                    intent.putExtra("arg_book_page_id", action.getPageId().longValue());
                }
                fragment.startActivity(intent);
            }
            // Setting the state to null makes the null check above skip the reset value, so each
            // action starts the viewer once.
            fragment.getViewModel().getSearchState().setValue(null);
        }
    }
}
