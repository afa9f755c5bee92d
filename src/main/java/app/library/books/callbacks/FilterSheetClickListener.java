package app.library.books.callbacks;

import android.view.View;

import app.books.filter.BookFilterSheet;

/**
 * Opens the book filter sheet.
 */
public final class FilterSheetClickListener implements View.OnClickListener {
    public final SearchResultsFragment fragment;

    public FilterSheetClickListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchResultsFragment fragment = this.fragment;
        // A fresh sheet is created on each click and shown with fragment.getParentFragmentManager() under the tag
        // FilterBooksByBottomSheet.
        new BookFilterSheet().show(fragment.getParentFragmentManager(), "FilterBooksByBottomSheet");
    }
}
