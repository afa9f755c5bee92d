/*
 * Reloads collections through the view model on every parent back-stack change after which no
 * fragment tagged BooksFragment remains.
 */
package app.ui.collections;

public final class BackStackListener implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
    public final CollectionsFragment fragment;

    public BackStackListener(CollectionsFragment collectionsFragment) {
        this.fragment = collectionsFragment;
    }

    @Override
    public final void onBackStackChanged() {
        CollectionsFragment collectionsFragment = this.fragment;
        // The tag must match the one OpenCollectionObserver uses when it adds the books list.
        if (collectionsFragment.getParentFragmentManager().findFragmentByTag("BooksFragment") == null) {
            collectionsFragment.getMyCollectionsViewModel().getCollections();
        }
    }
}
