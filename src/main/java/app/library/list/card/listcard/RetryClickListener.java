/*
 * Runs the list card's view-all callback when the attached view is tapped, reading that callback
 * from the card at click time.
 */
package app.library.list.card.listcard;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ListCard owner;

    @Override
    public final void onClick(View view) {
        owner.getOnViewAllClick().invoke();
    }

    public RetryClickListener(ListCard owner) {
        this.owner = owner;
    }
}
