/*
 * Runs the banner card's click callback whenever the attached view is tapped, reading the callback
 * from the card at click time.
 */
package app.library.list.card.banner;

import android.view.View;

public final class InvokeClickListener implements View.OnClickListener {
    public final BannerCard owner;

    @Override
    public final void onClick(View view) {
        owner.getOnClick().invoke();
    }

    public InvokeClickListener(BannerCard owner) {
        this.owner = owner;
    }
}
