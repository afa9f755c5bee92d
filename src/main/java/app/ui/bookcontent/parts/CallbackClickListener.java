/*
 * Forwards a click on a content row to the row's own item click callback, which takes no arguments
 * and ignores the clicked view.
 */
package app.ui.bookcontent.parts;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final ContentChildItem owner;

    public CallbackClickListener(ContentChildItem contentChildItem) {
        this.owner = contentChildItem;
    }

    @Override
    public final void onClick(View view) {
        this.owner.getItemClickListener().invoke();
    }
}
