/*
 * Opens the authors filter screen when the observed flag turns true. It hides the keyboard, reads
 * the sheet's optional "books type" argument, builds a SearchFilterFragment for the AUTHORS scope
 * with that type, adds it over the activity's content area under the fragment's TAG, and then
 * dismisses the sheet. The activity and sheet are fixed at construction; a false or null value
 * does nothing.
 */
package app.books.filter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import app.books.BooksListType;
import app.reader.model.FilterScope;
import app.search.filter.SearchFilterFragment;
import app.ui.util.AppExtensionsKt;

import androidx.lifecycle.Observer;

public final class OpenAuthorsObserver implements Observer {
    /**
     * Host activity; only an AppCompatActivity gets the new screen added.
     */
    public final FragmentActivity activity;
    public final BookFilterSheet fragment;

    public OpenAuthorsObserver(final FragmentActivity activity,
                               final BookFilterSheet fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final FragmentActivity activity = this.activity;
        final BookFilterSheet fragment = this.fragment;
        final Boolean open = (Boolean) value;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only true acts. When activity is not an AppCompatActivity, no filter screen is added, yet
        // fragment.dismiss() still runs.
        if (open != null && open) {
            final AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
            if (appCompatActivity != null) {
                AppExtensionsKt.hideKeyboard(appCompatActivity, fragment.getView());
                BooksListType booksListType = null;
                // With no arguments or no "books type" string, booksListType stays null and the
                // new screen gets null.
                final Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    final String typeName = arguments.getString("books type");
                    if (typeName != null) {
                        booksListType = BooksListType.Companion.parse(typeName);
                    }
                }
                final SearchFilterFragment filterFragment = SearchFilterFragment.Companion.newInstance(FilterScope.AUTHORS, false, booksListType);
                final String tag = SearchFilterFragment.Companion.getTAG();
                Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                // android.R.id.content is the activity's root content view, so the filter screen
                // is placed over the whole activity rather than inside a nested container.
                AppExtensionsKt.addFragment(appCompatActivity, filterFragment, android.R.id.content, tag, Boolean.TRUE);
            }
            // Dismissing after the add leaves the filter screen where the sheet was.
            fragment.dismiss();
        }
    }
}
