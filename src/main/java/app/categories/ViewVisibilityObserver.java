package app.categories;

import android.view.View;

import app.ui.util.AppExtensionsKt;
import t.q.c0_2;

/**
 * Shows an error snackbar for a string resource id, then asks the view model to clear the error
 * message. Null ids are ignored.
 */
public final class ViewVisibilityObserver implements c0_2 {

    public final View view;
    public final CategoriesFragment fragment;

    public ViewVisibilityObserver(View view, CategoriesFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        Integer stringId = (Integer) o;
        if (stringId != null) {
            AppExtensionsKt.showErrorSnackbar(view, stringId.intValue());
            fragment.getViewModel().clearErrorMessage();
        }
    }
}
