/*
 * Reports a tap on a list card item by passing the id of the item at the stored index to the
 * card's item-click callback. The item is read from the card's list when the click happens, not
 * when the listener is built.
 */
package app.library.list.card.listcard;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final ListCard owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        owner.getOnItemClick().invoke(owner.getItems().get(index).getId());
    }

    public IndexedClickListener(ListCard owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
