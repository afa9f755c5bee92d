/*
 * Appends each further page of search results to the adapter that SearchResultsObserver stored in
 * the fragment's resultsAdapter field, then refreshes the list. Nothing happens for a null list,
 * or before that adapter exists.
 */
package app.search;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class SearchListObserver implements Observer {
    public final BookSearchFragment fragment;

    public SearchListObserver(BookSearchFragment bookSearchFragment) {
        this.fragment = bookSearchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BookSearchFragment this$0 = this.fragment;
        List mcList = (List) obj;
        int i2 = BookSearchFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (mcList != null) {
            BookSearchResultsAdapter bookSearchResultsAdapter = this$0.resultsAdapter;
            if (bookSearchResultsAdapter != null) {
                Intrinsics.checkNotNullParameter(mcList, "mc");
                bookSearchResultsAdapter.resultPages.size();
                // Append the next page of results and refresh the list
                bookSearchResultsAdapter.resultPages.addAll(mcList);
                // notifyDataSetChanged rebinds all visible rows, not just the appended range.
                bookSearchResultsAdapter.notifyDataSetChanged();
            }
        }
    }
}
