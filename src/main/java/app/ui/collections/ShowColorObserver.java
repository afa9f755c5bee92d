/*
 * Shows an Integer message from the collections view model in a snackbar through showSnackbar on
 * the given view, then clears that message in the view model.
 */
package app.ui.collections;

import android.view.View;

import app.ui.util.AppExtensionsKt;

import androidx.lifecycle.Observer;

public final class ShowColorObserver implements Observer {
    public final View view;
    public final CollectionsFragment fragment;

    public ShowColorObserver(View view, CollectionsFragment collectionsFragment) {
        this.view = view;
        this.fragment = collectionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        View view = this.view;
        CollectionsFragment collectionsFragment = this.fragment;
        Integer num = (Integer) obj;
        // A null value skips both the snackbar and the clear call.
        if (num != null) {
            AppExtensionsKt.showSnackbar(view, num.intValue());
            collectionsFragment.getMyCollectionsViewModel().clearMessage();
        }
    }
}
