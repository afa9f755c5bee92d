/*
 * Reacts to a removed BookCollection on CollectionsFragment. It shows a snackbar naming the
 * collection with an undo action and attaches a PendingDeleteCallback carrying the collection id.
 * It then drops the row from the CollectionsAdapter2 list and clears the books view model's id
 * list. The row leaves the screen at once, while the snackbar callback and UndoRemoveClickListener
 * act on the collection later through the view model.
 */
package app.ui.collections;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.model.BookCollection;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class CollectionRemovedObserver implements Observer {
    public final CollectionsFragment fragment;

    public CollectionRemovedObserver(CollectionsFragment collectionsFragment) {
        this.fragment = collectionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CollectionsFragment collectionsFragment = this.fragment;
        BookCollection bookCollection = (BookCollection) obj;
        if (bookCollection != null) {
            View view = collectionsFragment.getView();
            if (view != null) {
                // Duration 0 equals Snackbar.LENGTH_LONG; the title fills the placeholder in the
                // collection_removed string.
                Snackbar j = Snackbar.make(view, collectionsFragment.getString(R.string.collection_removed, bookCollection.getTitle()), 0);
                UndoRemoveClickListener undoRemoveClickListener = new UndoRemoveClickListener(collectionsFragment, bookCollection);
                // sets up the snackbar's undo action
                j.setAction(R.string.undo, undoRemoveClickListener);
                // The callback gets only the id, so it works on the collection through the view
                // model and not through the adapter list.
                j.addCallback(new PendingDeleteCallback(collectionsFragment.getMyCollectionsViewModel(), bookCollection.getId()));
                j.show();
                View view2 = collectionsFragment.getView();
                RecyclerView.Adapter adapter = ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.rv_collections))).getAdapter();
                CollectionsAdapter2 collectionsAdapter2 = null;
                if (adapter instanceof CollectionsAdapter2) {
                    collectionsAdapter2 = (CollectionsAdapter2) adapter;
                }
                if (collectionsAdapter2 != null) {
                    // indexOf relies on BookCollection equality; a result of -1 means the row is
                    // not in the list, and the adapter is left alone.
                    Integer valueOf = Integer.valueOf(collectionsAdapter2.getCollections().indexOf(bookCollection));
                    if (valueOf.intValue() <= -1) {
                        valueOf = null;
                    }
                    if (valueOf != null) {
                        int intValue = valueOf.intValue();
                        // The index is taken before removal because notifyItemRemoved needs the
                        // old position; removing the third row gives index 2, and the rows after
                        // it shift up by one.
                        collectionsAdapter2.getCollections().remove(bookCollection);
                        // The update action receives the shortened list so whatever it feeds stays
                        // in step with the rows.
                        collectionsAdapter2.getListUpdateAction().invoke(collectionsAdapter2.getCollections());
                        collectionsAdapter2.notifyItemRemoved(intValue);
                    }
                }
                // Runs whenever the view exists, even when no row was removed or the adapter is of
                // another type.
                collectionsFragment.getBooksViewModel().setBookIds(java.util.Collections.emptyList());
            }
        }
    }
}
