/*
 * Watches a Boolean value and, on true, asks the collections view model to load collections and
 * sets its loading LiveData to null.
 */
package app.ui.collections;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ResetOnTrueObserver implements Observer {
    public final CollectionsFragment fragment;

    public ResetOnTrueObserver(CollectionsFragment collectionsFragment) {
        this.fragment = collectionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CollectionsFragment collectionsFragment = this.fragment;
        // areEqual treats null and false alike here: only TRUE triggers the reload.
        if (Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
            collectionsFragment.getMyCollectionsViewModel().getCollections();
            // loading is set to null right after the reload is requested, not after it completes.
            collectionsFragment.getMyCollectionsViewModel().getLoading().setValue(null);
        }
    }
}
