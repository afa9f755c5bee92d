/*
 * Shows an Integer message from the collections view model in a snackbar through
 * showTreeGreenSnackbar on the given view, then clears the success message in the view model.
 */
package app.ui.collections;

import android.view.View;

import app.ui.util.AppExtensionsKt;

import androidx.lifecycle.Observer;

public final class HideColorObserver implements Observer {
    public final View view;
    public final CollectionsFragment fragment;

    public HideColorObserver(View view, CollectionsFragment collectionsFragment) {
        this.view = view;
        this.fragment = collectionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        View view = this.view;
        CollectionsFragment collectionsFragment = this.fragment;
        Integer num = (Integer) obj;
        // A null value skips both the snackbar and the clear call; the Integer is passed on as is.
        if (num != null) {
            AppExtensionsKt.showTreeGreenSnackbar(view, num.intValue());
            collectionsFragment.getMyCollectionsViewModel().clearSuccessMessage();
        }
    }
}
