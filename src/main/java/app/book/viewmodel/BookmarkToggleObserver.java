/*
 * Shows a green snackbar when the view model reports a bookmark toggle result, then clears that
 * result so it is handled once.
 */
package app.book.viewmodel;

import android.view.View;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import app.ui.util.AppExtensionsKt;

// Observer for bookmark toggle result
    public final class BookmarkToggleObserver implements Observer<Boolean> {
        private final ReaderFragment fragment;
        private final View view;

        public BookmarkToggleObserver(View view, ReaderFragment fragment) {
            this.view = view;
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Boolean added) {
            if (added != null) {
                AppExtensionsKt.showTreeGreenSnackbar(
                        view,
                        Boolean.TRUE.equals(added) ? R.string.page_bookmarked_successfully : R.string.page_unbookmarked_successfully
                );

                // Clearing to null makes the value inert: onChanged ignores null, so a LiveData
                // redelivery after the view restarts shows no second snackbar.
                fragment.getViewModel().isBookmarked.setValue(null); // Reset
            }
        }
    }
