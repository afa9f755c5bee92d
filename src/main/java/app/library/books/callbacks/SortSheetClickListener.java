/*
 * Handles a click on the search results screen by showing a new sort bottom sheet in the
 * fragment's child fragment manager.
 */
package app.library.books.callbacks;

import android.view.View;

import app.books.filter.SortBottomSheet;

import kotlin.jvm.internal.Intrinsics;

public final class SortSheetClickListener implements View.OnClickListener {

    public final SearchResultsFragment fragment;

    public SortSheetClickListener(SearchResultsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View noName_0) {
        SearchResultsFragment this$0 = fragment;
        int i = SearchResultsFragment.DEFAULT_FILTER;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Each click creates a fresh sheet instance, and the tag lets the child fragment manager
        // find that sheet later.
        new SortBottomSheet().show(this$0.getChildFragmentManager(), "BookSortBottomSheet");
    }
}
