/*
 * Switches the bookmarks screen between a list and an empty-state message whenever the bookmark
 * list changes. A non-empty list hides the message and installs a new linear layout manager plus a
 * BookmarkAdapter built from the view model and the list. A null or empty list shows the message.
 */
package app.ui.bookcontent.bookmarks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.viewmodel.BookViewModel;

import com.ketabonline.R;

import java.util.List;

import androidx.lifecycle.Observer;

public final class BookmarkListObserver implements Observer {
    public final BookmarksFragment owner;

    public BookmarkListObserver(BookmarksFragment bookmarksFragment) {
        this.owner = bookmarksFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BookmarksFragment owner = this.owner;
        List list = (List) obj;
        boolean bookmarksShown = false;
        if (list != null) {
            if (list.isEmpty()) {
                // Treating an empty list as null sends it down the same path as a missing list, so
                // bookmarksShown alone decides the message.
                list = null;
            }
            if (list != null) {
                View view1 = owner.getView();
                ((TextView) (view1 == null ? null : view1.findViewById(R.id.tv_noBookmarks))).setVisibility(View.GONE);
                BookViewModel viewModel = owner.getViewModel();
                View view2 = owner.getView();
                RecyclerView recyclerView = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.rv_bookmarks));
                if (recyclerView != null) {
                    // A new adapter is set on every change rather than the old one being updated,
                    // so each emission rebuilds all rows.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    recyclerView.setAdapter(new BookmarkAdapter(viewModel, list));
                }
                // This is set even when the RecyclerView was not found, so the message stays
                // hidden in that case.
                bookmarksShown = true;
            }
        }
        // A missing or empty list shows the "no bookmarks" text
        if (!bookmarksShown) {
            View view1 = owner.getView();
            ((TextView) (view1 != null ? view1.findViewById(R.id.tv_noBookmarks) : null)).setVisibility(View.VISIBLE);
        }
    }
}
