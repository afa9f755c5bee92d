/*
 * Observes a title string and writes it into the toolbar found in the search results fragment's
 * view.
 */
package app.library.books.callbacks;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTitleObserver implements Observer {
    public final SearchResultsFragment fragment;

    public ToolbarTitleObserver(SearchResultsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment this$0 = fragment;
        String it = (String) obj;
        int i = SearchResultsFragment.DEFAULT_FILTER;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.getView();
        Toolbar toolbar = view == null ? null : view.findViewById(R.id.toolbar);
        // A null title becomes an empty string before it reaches setTitle, so a cleared value
        // blanks the toolbar.
        if (it == null) {
            it = "";
        }
        toolbar.setTitle(it);
    }
}
