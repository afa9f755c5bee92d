/*
 * Reacts to a newly added BookCollection on the collections screen. It finds the rv_collections
 * RecyclerView; when that view's adapter is a CollectionsAdapter2, it appends the collection,
 * sorts the adapter's list with CollectionIdComparator, passes the list to the adapter's list
 * update action and redraws the list. The books view model's book ids are then set to an empty
 * list whether or not the adapter was found.
 */
package app.ui.collections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import app.reader.model.BookCollection;
import java.util.List;
import androidx.lifecycle.Observer;

/**
 * Adds a newly created collection to the on-screen list and then hands java.util.Collections.emptyList() to the add view
 * model. Null values are ignored.
 */
public final class CollectionAddObserver implements Observer {

    public final CollectionsFragment fragment;

    public CollectionAddObserver(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        BookCollection bookCollection = (BookCollection) o;
        if (bookCollection != null) {
            View view = fragment.getView();
            CollectionsAdapter2 collectionsAdapter = null;
            RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_collections)))
                    .getAdapter();
            // Any other adapter type, or no adapter, leaves the list unchanged.
            if (adapter instanceof CollectionsAdapter2) {
                collectionsAdapter = (CollectionsAdapter2) adapter;
            }
            if (collectionsAdapter != null) {
                collectionsAdapter.getCollections().add(bookCollection);
                List collections = collectionsAdapter.getCollections();
                // keep the list sorted once it holds more than one collection
                if (collections.size() > 1) {
                    java.util.Collections.sort(collections, new CollectionIdComparator());
                }
                collectionsAdapter.getListUpdateAction().invoke(collectionsAdapter.getCollections());
                // notifyDataSetChanged rebinds every row, because the sort can move the new item
                // to any position.
                collectionsAdapter.notifyDataSetChanged();
            }
            fragment.getBooksViewModel().setBookIds(java.util.Collections.emptyList());
        }
    }
}
