/*
 * Fills the add-book dialog's collection list whenever a list arrives, building a new
 * CollectionsAdapter over a copy of the list together with the book id from the dialog arguments.
 */
package app.ui.collections;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

public final class CollectionsListObserver implements Observer {
    public final AddBookDialogFragment fragment;

    public CollectionsListObserver(AddBookDialogFragment addBookDialogFragment) {
        this.fragment = addBookDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AddBookDialogFragment addBookDialogFragment = this.fragment;
        List list = (List) obj;
        // A null list leaves the current adapter in place; an empty list still gets a new, empty
        // adapter.
        if (list != null) {
            View view = addBookDialogFragment.getView();
            RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_collections));
            Context context = recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            CollectionsViewModel myCollectionsViewModel = addBookDialogFragment.getMyCollectionsViewModel();
            ArrayList arrayList = new ArrayList(list);
            Bundle bundle = addBookDialogFragment.getArguments();
            // -1 is passed when the dialog has no arguments; with arguments but no ARG_BOOK_ID
            // entry, Bundle.getLong returns 0.
            long j = -1;
            if (bundle != null) {
                j = bundle.getLong("ARG_BOOK_ID");
            }
            // The adapter gets a copy of the list, so the list that was delivered is not the one
            // the adapter changes.
            recyclerView.setAdapter(new CollectionsAdapter(myCollectionsViewModel, arrayList, j));
        }
    }
}
