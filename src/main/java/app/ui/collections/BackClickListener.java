/*
 * Pops the parent fragment manager's back stack when the view this listener is set on is clicked.
 */
package app.ui.collections;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final CollectionsFragment fragment;

    public BackClickListener(CollectionsFragment collectionsFragment) {
        this.fragment = collectionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CollectionsFragment collectionsFragment = this.fragment;
        // With an empty back stack the click does nothing, so the click never asks to pop an empty
        // stack.
        if (collectionsFragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            collectionsFragment.getParentFragmentManager().popBackStack();
        }
    }
}
