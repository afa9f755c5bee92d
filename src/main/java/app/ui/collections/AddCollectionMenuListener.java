/*
 * Handles toolbar menu clicks for CollectionsFragment, opening an AddCollectionDialog bound to the
 * fragment's CollectionsViewModel when the add-collection item is chosen.
 */
package app.ui.collections;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ketabonline.R;

public final class AddCollectionMenuListener implements Toolbar.OnMenuItemClickListener {
    public final CollectionsFragment fragment;

    public AddCollectionMenuListener(CollectionsFragment collectionsFragment) {
        this.fragment = collectionsFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CollectionsFragment collectionsFragment = this.fragment;
        // Returning false for other items leaves them to other handlers; the add item always
        // reports handled, even when there is no context and no dialog opens.
        if (menuItem.getItemId() != R.id.action_add_collection) {
            return false;
        }
        Context p = collectionsFragment.getContext();
        if (p != null) {
            new AddCollectionDialog(collectionsFragment.getMyCollectionsViewModel(), p).show();
        }
        return true;
    }
}
