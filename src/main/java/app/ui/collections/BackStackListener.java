package app.ui.collections;

/**
 * Reloads collections once no fragment tagged "BooksFragment" is found. That is the tag
 * OpenCollectionObserver uses.
 */
public final class BackStackListener implements t.n.c.b0_2.m {
    public final CollectionsFragment fragment;

    public BackStackListener(CollectionsFragment collectionsFragment) {
        this.fragment = collectionsFragment;
    }

    @Override
    public final void a() {
        CollectionsFragment collectionsFragment = this.fragment;
        if (collectionsFragment.z().I("BooksFragment") == null) {
            collectionsFragment.getMyCollectionsViewModel().getCollections();
        }
    }
}
