/*
 * Appends a newly delivered BookCollection to the list held by AddBookDialogFragment's
 * CollectionsAdapter, then redraws the whole list.
 */
package app.ui.collections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import app.reader.model.BookCollection;

import androidx.lifecycle.Observer;

public final class AddCollectionObserver implements Observer {
    public final AddBookDialogFragment fragment;

    public AddCollectionObserver(AddBookDialogFragment addBookDialogFragment) {
        this.fragment = addBookDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AddBookDialogFragment addBookDialogFragment = this.fragment;
        BookCollection bookCollection = (BookCollection) obj;
        CollectionsAdapter collectionsAdapter = null;
        // Null values are ignored, so no lookup of the view or adapter happens for them.
        if (bookCollection != null) {
            View view = addBookDialogFragment.getView();
            // The recycler is looked up in the fragment's current view; only a CollectionsAdapter
            // is updated, and any other adapter leaves the list as it is.
            RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_collections))).getAdapter();
            if (adapter instanceof CollectionsAdapter) {
                collectionsAdapter = (CollectionsAdapter) adapter;
            }
            if (collectionsAdapter != null) {
                // The collection goes to the end of the adapter's own list, so its row is the last
                // one.
                collectionsAdapter.getCollections().add(bookCollection);
                // notifies the adapter's observers that the whole data set changed
                collectionsAdapter.notifyDataSetChanged();
            }
        }
    }
}
