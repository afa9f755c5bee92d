package app.ui.collections;

import android.view.View;

import app.reader.model.BookCollection;

/**
 * Restores the collection captured when the undo snackbar was built, via
 * RestoreCollectionCoroutine. Each click launches one more restore.
 */
public final class UndoRemoveClickListener implements View.OnClickListener {
    public final CollectionsFragment fragment;
    public final BookCollection collection;

    public UndoRemoveClickListener(CollectionsFragment collectionsFragment, BookCollection bookCollection) {
        this.fragment = collectionsFragment;
        this.collection = bookCollection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CollectionsFragment collectionsFragment = this.fragment;
        BookCollection bookCollection = this.collection;
        MyCollectionsViewModel myCollectionsViewModel = collectionsFragment.getMyCollectionsViewModel();
        l.a.a.a.v0.m.j1.c.R(t.n.a.k(myCollectionsViewModel), null, null, new RestoreCollectionCoroutine(myCollectionsViewModel, bookCollection, null), 3, null);
    }
}
