/*
 * Shows a green snackbar telling whether the book was added to or removed from favourites, then
 * sets the view model's isSearching value to null.
 */
package app.book.viewmodel;

import android.view.View;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import app.ui.util.AppExtensionsKt;

// Observer for favourite toggle toast
public final class FavouriteToastObserver implements Observer<Boolean> {
    private final ReaderFragment fragment;
    private final View view;

    public FavouriteToastObserver(View view, ReaderFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean message) {
        if (message != null) {
            AppExtensionsKt.showTreeGreenSnackbar(
                    view,
                    Boolean.TRUE.equals(message)
                            ? R.string.book_added_to_favourite_successfully
                            : R.string.book_removed_to_favourite_successfully
            );

            fragment.getViewModel().isSearching.setValue(null); // Reset
        }
    }
}
