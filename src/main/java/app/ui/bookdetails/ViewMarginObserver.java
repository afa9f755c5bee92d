/*
 * Shows the tree-green snackbar on the given view with the posted integer, then calls
 * onTreeGreenSnackbarShown on the view model. A null value skips both steps, so the snackbar
 * appears once for each non-null value.
 */
package app.ui.bookdetails;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.util.AppExtensionsKt;

public final class ViewMarginObserver implements Observer {

    public final View view;

    public final BookDetailsFragment fragment;

    public ViewMarginObserver(View view, BookDetailsFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        View view = this.view;
        BookDetailsFragment fragment = this.fragment;
        Integer value = (Integer) o;
        if (value != null) {
            AppExtensionsKt.showTreeGreenSnackbar(view, value.intValue());
            fragment.getBookDetailsViewModel().onTreeGreenSnackbarShown();
        }
    }
}
