/*
 * Swipe-button callback that passes the collection at the tapped row index to the swipe
 * controller's edit action.
 */
package app.ui.collections;

import app.swipe.OnButtonClickListener;

public final class CollectionItemClickListener implements OnButtonClickListener {
    public final CollectionSwipeController controller;

    public CollectionItemClickListener(CollectionSwipeController collectionSwipeController) {
        this.controller = collectionSwipeController;
    }

    @Override // app.swipe.OnButtonClickListener
    public final void onClick(int i) {
        CollectionSwipeController collectionSwipeController = this.controller;
        // i indexes the controller's own collections list, so that list must keep the same order
        // as the rows for the right collection to be used.
        collectionSwipeController.getEditAction().invoke(collectionSwipeController.getCollections().get(i));
    }
}
