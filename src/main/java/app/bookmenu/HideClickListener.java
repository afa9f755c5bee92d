/*
 * Click listener that closes the export dialog it was built with, by calling dismiss on it.
 */
package app.bookmenu;

import android.view.View;

public final class HideClickListener implements View.OnClickListener {
    public final ExportBookDialog owner;

    public HideClickListener(ExportBookDialog exportBookDialog) {
        this.owner = exportBookDialog;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
