/*
 * Closes the top-authors activity when the attached view is tapped, by finishing the activity held
 * since construction.
 */
package app.authors.ui;

import android.view.View;

import my.gardatra.grandlibrary.ui.home.authors.TopAuthorsActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final TopAuthorsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CloseClickListener(TopAuthorsActivity activity) {
        this.activity = activity;
    }
}
