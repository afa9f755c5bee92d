package app.books.filter;

import android.os.Bundle;

import app.books.BooksListType;
import app.reader.model.FilterScope;
import app.search.filter.SearchFilterFragment;
import app.ui.util.AppExtensionsKt;

import t.q.c0_2;

public final class OpenAuthorsObserver implements c0_2 {
    public final t.n.c.p activity;
    public final BookFilterSheet fragment;

    public OpenAuthorsObserver(final t.n.c.p activity,
                               final BookFilterSheet fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void d(final Object value) {
        final t.n.c.p activity = this.activity;
        final BookFilterSheet fragment = this.fragment;
        final Boolean open = (Boolean) value;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        l.z.c.j.e(activity, "$activity");
        l.z.c.j.e(fragment, "this$0");
        // Only true acts. When activity is not a t.b.c.j, no filter screen is added, yet
        // fragment.Q0() still runs.
        if (open != null && open) {
            final t.b.c.j appCompatActivity = activity instanceof t.b.c.j ? (t.b.c.j) activity : null;
            if (appCompatActivity != null) {
                AppExtensionsKt.hideKeyboard(appCompatActivity, fragment.W);
                final SearchFilterFragment companion = SearchFilterFragment.Companion;
                BooksListType booksListType = null;
                final Bundle arguments = fragment.v;
                // booksListType stays null when there are no arguments or no "books type" entry.
                // SearchFilterFragment then gets null.
                if (arguments != null) {
                    final String typeName = arguments.getString("books type");
                    if (typeName != null) {
                        booksListType = BooksListType.fromString(typeName);
                    }
                }
                // This is the only place that differs from OpenCategoriesObserver: the scope here
                // is AUTHORS.
                final SearchFilterFragment filterFragment = SearchFilterFragment.newInstance(FilterScope.AUTHORS, false, booksListType);
                final SearchFilterFragment companionAgain = SearchFilterFragment.Companion;
                final String tag = SearchFilterFragment.TAG;
                l.z.c.j.d(tag, "TAG");
                AppExtensionsKt.addFragment(appCompatActivity, filterFragment, 16908290, tag, Boolean.TRUE);
            }
            fragment.Q0();
        }
    }
}
