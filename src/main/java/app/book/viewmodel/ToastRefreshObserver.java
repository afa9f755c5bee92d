/*
 * Shows a green snackbar for a string resource id emitted by the view model, then asks the view
 * model to clear it through clearToast.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.lifecycle.Observer;
import app.ui.util.AppExtensionsKt;

/**
 * Observer for toast refresh
 */
public final class ToastRefreshObserver implements Observer<Integer> {
    private final View view;
    private final ReaderFragment fragment;

    public ToastRefreshObserver(View view, ReaderFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer text) {
        if (text != null) {
            // The value is a string resource id, not text.
            AppExtensionsKt.showTreeGreenSnackbar(view, text);
            fragment.getViewModel().clearToast();
        }
    }
}
