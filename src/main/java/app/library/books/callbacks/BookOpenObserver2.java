/*
 * Reacts to a book action from the search results screen by opening the book viewer. When a
 * non-null BookActionData arrives, it switches the stored locale to the book's language, logs an
 * analytics event, and starts BookViewerActivity with the book id, plus a page id and search
 * keyword when present. It then resets the search state to null, and this observer ignores null on
 * its next call.
 */
package app.library.books.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import app.language2.LanguageStore;
import app.settings2.BookActionData;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import my.gardatra.grandlibrary.ui.book.content.textBook.BookViewerActivity;

public final class BookOpenObserver2 implements Observer {

    public final SearchResultsFragment fragment;

    public BookOpenObserver2(SearchResultsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment this$0 = fragment;
        BookActionData actionData = (BookActionData) obj;
        int i = SearchResultsFragment.DEFAULT_FILTER;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (actionData != null) {
            String language = actionData.getLanguage();
            // A null language passes null to setLocale instead of constructing a Locale from it.
            LanguageStore.INSTANCE.setLocale(language == null ? null : new Locale(language));
            Context context = this$0.getContext();
            // When the fragment has no context, no event is logged and no activity starts, but the
            // search state below is still reset.
            if (context != null) {
                // The event name is the viewer class's simple name, so renaming that class changes
                // the logged event name.
                FirebaseAnalytics.getInstance(context).logEvent(BookViewerActivity.class.getSimpleName(), BundleKt.bundleOf(new Pair("book_id", actionData.getBookId()), new Pair("book_language", actionData.getLanguage())));

                Intent intent = new Intent(context, BookViewerActivity.class);
                intent.putExtra("arg_book_id", actionData.getBookId());
                // The page id extra is added only when the action carries one, so the viewer gets
                // no page extra rather than a default.
                if (actionData.getPageId() != null) {
                    intent.putExtra("arg_book_page_id", actionData.getPageId().longValue());
                }
                String searchKeyword = actionData.getSearchKeyword();
                if (searchKeyword != null) {
                    intent.putExtra("arg_search_keyword", searchKeyword);
                }
                this$0.startActivity(intent);
            }
            this$0.getResultsViewModel().getSearchState().setValue(null);
        }
    }
}
