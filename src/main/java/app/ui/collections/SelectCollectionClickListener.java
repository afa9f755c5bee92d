/*
 * Click handler for a CollectionsAdapter row that stores the row's adapter position in the
 * adapter's static selectedPosition and passes the row's collection to the holder's click action.
 */
package app.ui.collections;

import android.view.View;

import app.reader.model.BookCollection;

public final class SelectCollectionClickListener implements View.OnClickListener {
    public final CollectionsAdapter.CollectionViewHolder holder;
    public final BookCollection collection;

    public SelectCollectionClickListener(CollectionsAdapter.CollectionViewHolder collectionViewHolder, BookCollection bookCollection) {
        this.holder = collectionViewHolder;
        this.collection = bookCollection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CollectionsAdapter.CollectionViewHolder collectionViewHolder = this.holder;
        BookCollection bookCollection = this.collection;
        // selectedPosition is static, so all CollectionsAdapter instances share it;
        // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) when the holder has no current
        // position.
        CollectionsAdapter.selectedPosition = collectionViewHolder.getAdapterPosition();
        collectionViewHolder.getClickAction().invoke(bookCollection);
    }
}
