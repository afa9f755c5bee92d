/*
 * Stores on the fragment whether PDF download is allowed, and shows or hides the matching
 * options-menu item to agree.
 */
package app.book.viewmodel;

import android.view.MenuItem;

import com.ketabonline.R;

// Runnable for menu update
    public final class MenuUpdateRunnable implements Runnable {
        private final ReaderFragment fragment;
        private final Boolean visible;

        public MenuUpdateRunnable(ReaderFragment fragment, Boolean visible) {
            this.fragment = fragment;
            this.visible = visible;
        }

        @Override
        public void run() {
            // null counts as false. The flag is stored even when no options menu exists yet, so it
            // is available once one does.
            fragment.downloadEnabled = visible != null && visible;
            MenuItem downloadItem = fragment.optionsMenu != null ? fragment.optionsMenu.findItem(R.id.action_download_pdf) : null;
            if (downloadItem != null) {
                downloadItem.setVisible(fragment.downloadEnabled);
            }
        }
    }
