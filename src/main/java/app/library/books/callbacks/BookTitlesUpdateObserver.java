/*
 * Appends a newly emitted batch of books to the BooksAdapter already attached to the view, then
 * refreshes the whole list. It acts only while the fragment has the BOOK_TITLES page type, and
 * only if the view's current adapter is a BooksAdapter.
 */
package app.library.books.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.book.parts.listeners.BooksAdapter;

public final class BookTitlesUpdateObserver implements Observer {
    public final SearchResultsFragment2 fragment;
    public final RecyclerView recyclerView;

    public BookTitlesUpdateObserver(SearchResultsFragment2 searchResultsFragment2, RecyclerView recyclerView) {
        this.fragment = searchResultsFragment2;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment2 fragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        List list = (List) obj;
        if (fragment.hasPageType(SearchResultsFragment2.PageType.BOOK_TITLES)) {
            BooksAdapter booksAdapter = null;
            // an empty page adds nothing, but the adapter is still refreshed
            if (list == null || list.isEmpty()) {
                list = null;
            }
            // The adapter is read from the view at emission time. If it is not a BooksAdapter, the
            // emission is dropped without any error.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof BooksAdapter) {
                booksAdapter = (BooksAdapter) adapter;
            }
            if (booksAdapter != null) {
                if (list != null) {
                    booksAdapter.getBookItem().addItems(list);
                }
                // notifyDataSetChanged redraws every row rather than only the appended range, and
                // it runs even when nothing was added.
                booksAdapter.notifyDataSetChanged();
            }
        }
    }
}
