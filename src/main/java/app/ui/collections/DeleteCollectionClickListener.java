/*
 * Click handler for a CollectionsAdapter2 row that publishes the row's collection to the view
 * model's currentCollection LiveData.
 */
package app.ui.collections;

import android.view.View;

import app.reader.model.BookCollection;

public final class DeleteCollectionClickListener implements View.OnClickListener {
    public final CollectionsAdapter2.CollectionViewHolder holder;
    public final BookCollection collection;

    public DeleteCollectionClickListener(CollectionsAdapter2.CollectionViewHolder collectionViewHolder, BookCollection bookCollection) {
        this.holder = collectionViewHolder;
        this.collection = bookCollection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CollectionsAdapter2.CollectionViewHolder collectionViewHolder = this.holder;
        BookCollection bookCollection = this.collection;
        CollectionsViewModel myCollectionsViewModel = collectionViewHolder.getViewModel();
        // OpenCollectionObserver sets this same LiveData back to null after handling a collection,
        // so each click delivers a fresh value.
        myCollectionsViewModel.getCurrentCollection().setValue(bookCollection);
    }
}
