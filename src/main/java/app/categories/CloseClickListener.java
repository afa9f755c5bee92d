/*
 * Click handler that finishes the held TopCategoriesActivity, whichever view was clicked.
 */
package app.categories;

import android.view.View;

import my.gardatra.grandlibrary.ui.home.categories.TopCategoriesActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final TopCategoriesActivity activity;

    public CloseClickListener(TopCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
