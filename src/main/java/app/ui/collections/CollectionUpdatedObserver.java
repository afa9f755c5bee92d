/*
 * Refreshes the row of a changed BookCollection in CollectionsFragment's CollectionsAdapter2 and
 * clears the books view model's id list.
 */
package app.ui.collections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.model.BookCollection;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class CollectionUpdatedObserver implements Observer {
    public final CollectionsFragment fragment;

    public CollectionUpdatedObserver(CollectionsFragment collectionsFragment) {
        this.fragment = collectionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CollectionsFragment collectionsFragment = this.fragment;
        BookCollection bookCollection = (BookCollection) obj;
        if (bookCollection != null) {
            View view = collectionsFragment.getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_collections))).getAdapter();
            CollectionsAdapter2 collectionsAdapter2 = null;
            if (adapter instanceof CollectionsAdapter2) {
                collectionsAdapter2 = (CollectionsAdapter2) adapter;
            }
            if (collectionsAdapter2 != null) {
                // The row is found by indexOf on the adapter's list, so the changed object must
                // compare equal to the stored one; -1 skips the refresh.
                Integer valueOf = Integer.valueOf(collectionsAdapter2.getCollections().indexOf(bookCollection));
                Integer num = null;
                if (valueOf.intValue() > -1) {
                    num = valueOf;
                }
                if (num != null) {
                    // Only that row is redrawn; the adapter's list is not replaced, so the stored
                    // object is what gets shown.
                    collectionsAdapter2.notifyItemChanged(num.intValue());
                }
            }
            // Runs for every non-null collection, also when no row matches or the adapter is of
            // another type.
            collectionsFragment.getBooksViewModel().setBookIds(java.util.Collections.emptyList());
        }
    }
}
