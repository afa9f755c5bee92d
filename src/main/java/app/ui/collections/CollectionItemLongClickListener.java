/*
 * Swipe-button callback that passes the collection at the tapped row index to the swipe
 * controller's delete action.
 */
package app.ui.collections;

import app.swipe.OnButtonClickListener;

public final class CollectionItemLongClickListener implements OnButtonClickListener {
    public final CollectionSwipeController controller;

    public CollectionItemLongClickListener(CollectionSwipeController collectionSwipeController) {
        this.controller = collectionSwipeController;
    }

    @Override // app.swipe.OnButtonClickListener
    public final void onClick(int i) {
        CollectionSwipeController collectionSwipeController = this.controller;
        // i indexes the controller's collections list, not the adapter's, so both must list
        // collections in the same order.
        collectionSwipeController.getDeleteAction().invoke(collectionSwipeController.getCollections().get(i));
    }
}
