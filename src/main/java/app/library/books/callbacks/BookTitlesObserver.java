/*
 * Installs the book title results in the RecyclerView, but only while the fragment has the
 * BOOK_TITLES page type. The emitted data object supplies its own layout manager and is wrapped in
 * a BooksAdapter. The fragment's scroll listener is attached and the progress bar is hidden. Each
 * emission is logged, whatever the page type.
 */
package app.library.books.callbacks;

import android.content.Context;
import android.util.Log;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.book.parts.listeners.BookItemsAdapter;
import app.book.parts.listeners.BooksAdapter;

public final class BookTitlesObserver implements Observer {
    public final SearchResultsFragment2 fragment;
    public final RecyclerView recyclerView;
    public final ContentLoadingProgressBar progressBar;

    public BookTitlesObserver(SearchResultsFragment2 searchResultsFragment2, RecyclerView recyclerView, ContentLoadingProgressBar contentLoadingProgressBar) {
        this.fragment = searchResultsFragment2;
        this.recyclerView = recyclerView;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment2 fragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ContentLoadingProgressBar progressBar = this.progressBar;
        BookItemsAdapter booksData = (BookItemsAdapter) obj;
        Log.e("-filter", "booksDataList = " + booksData);
        // A null value, or any other page type, leaves the list and the progress bar as they were.
        if (fragment.hasPageType(SearchResultsFragment2.PageType.BOOK_TITLES) && booksData != null) {
            Context context = recyclerView.getContext();
            // The data object builds the layout manager itself, using the view's context.
            recyclerView.setLayoutManager(booksData.createLayoutManager(context));
            recyclerView.setAdapter(new BooksAdapter(booksData));
            // Clearing before adding leaves just this one listener on the view, so repeated
            // emissions do not stack scroll listeners.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(fragment.getScrollListener());
            if (progressBar != null) {
                progressBar.hide();
            }
        }
    }
}
