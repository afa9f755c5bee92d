/*
 * Shows a categories error as an error snackbar on the held view, using the observed value as a
 * string resource id, and then clears the error in the view model; null values are skipped.
 */
package app.categories;

import android.view.View;

import app.ui.util.AppExtensionsKt;
import androidx.lifecycle.Observer;

public final class ViewVisibilityObserver implements Observer {

    public final View view;
    public final CategoriesFragment fragment;

    public ViewVisibilityObserver(View view, CategoriesFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Integer stringId = (Integer) o;
        if (stringId != null) {
            AppExtensionsKt.showErrorSnackbar(view, stringId.intValue());
            fragment.getViewModel().clearErrorMessage();
        }
    }
}
