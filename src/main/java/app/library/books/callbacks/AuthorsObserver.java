/*
 * Shows a newly emitted author list in the results RecyclerView and hides the loading bar. It acts
 * only while the fragment has the AUTHORS page type. Selecting an author goes to an
 * AuthorSelectListener bound to the same fragment.
 */
package app.library.books.callbacks;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.authors.ui.AuthorsAdapter;

public final class AuthorsObserver implements Observer {
    public final SearchResultsFragment2 fragment;
    public final RecyclerView recyclerView;
    public final ContentLoadingProgressBar progressBar;

    public AuthorsObserver(SearchResultsFragment2 searchResultsFragment2, RecyclerView recyclerView, ContentLoadingProgressBar contentLoadingProgressBar) {
        this.fragment = searchResultsFragment2;
        this.recyclerView = recyclerView;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment2 fragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ContentLoadingProgressBar progressBar = this.progressBar;
        List list = (List) obj;
        // A null list, or any other page type, leaves the current adapter and the progress bar
        // untouched.
        if (fragment.hasPageType(SearchResultsFragment2.PageType.AUTHORS) && list != null) {
            // The emitted list is copied into a new ArrayList, so the adapter holds its own list
            // rather than the one from the live data.
            recyclerView.setAdapter(new AuthorsAdapter(new ArrayList<>(list), new AuthorSelectListener(fragment)));
            if (progressBar != null) {
                progressBar.hide();
            }
        }
    }
}
