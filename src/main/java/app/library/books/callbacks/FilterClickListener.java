package app.library.books.callbacks;

import android.view.View;

/**
 * Click goes back only while fragment.getParentFragmentManager().getBackStackEntryCount() is above zero; otherwise it does nothing.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final SearchResultsFragment fragment;

    public FilterClickListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchResultsFragment fragment = this.fragment;
        if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            fragment.onNavigateBack.invoke();
        }
    }
}
