/*
 * Builds the collections screen each time a list of collections arrives. It detaches the
 * back-stack listener, hides the empty-state text, and gives the recycler a LinearLayoutManager, a
 * CollectionSwipeController and a new CollectionsAdapter2. A null or empty list shows the
 * empty-state text instead. The controller keeps the list passed in, while the adapter holds a
 * copy and reports changes through SetCollectionsLambda.
 */
package app.ui.collections;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.SwipeButton;

import com.ketabonline.R;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

public final class CollectionsFragmentObserver implements Observer {
    public final CollectionsFragment fragment;

    public CollectionsFragmentObserver(CollectionsFragment collectionsFragment) {
        this.fragment = collectionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CollectionsFragment collectionsFragment = this.fragment;
        List list = (List) obj;
        androidx.fragment.app.FragmentManager z = collectionsFragment.getParentFragmentManager();
        androidx.fragment.app.FragmentManager.OnBackStackChangedListener listener = collectionsFragment.getBackStackListener();
        // OpenCollectionObserver adds this listener back when a collection is opened, so here,
        // once a list has arrived, back-stack changes no longer trigger reloads.
        z.removeOnBackStackChangedListener(listener);
        RecyclerView recyclerView = null;
        if (list != null) {
            // An empty list becomes null so it takes the same empty-state path as a missing list.
            if (!(!list.isEmpty())) {
                list = null;
            }
            if (list != null) {
                View view = collectionsFragment.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.tv_noCollection))).setVisibility(8);
                View view2 = collectionsFragment.getView();
                RecyclerView recyclerView2 = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.rv_collections));
                // recyclerView is set only when the recycler exists; if it does not, the
                // empty-state text is shown even for a non-empty list.
                if (recyclerView2 != null) {
                    Context context = recyclerView2.getContext();
                    recyclerView2.setLayoutManager(new LinearLayoutManager(context));
                    Context context2 = recyclerView2.getContext();
                    ShowEditDialogLambda showEditDialogLambda = new ShowEditDialogLambda(recyclerView2, collectionsFragment);
                    SelectCollectionLambda selectCollectionLambda = new SelectCollectionLambda(collectionsFragment);
                    // The controller receives the list object itself and two actions built around
                    // the fragment and the recycler.
                    CollectionSwipeController collectionSwipeController = new CollectionSwipeController(context2, list, showEditDialogLambda, selectCollectionLambda, recyclerView2);
                    // buttonWidth is static, so this value applies to every SwipeButton, not just
                    // this controller's.
                    SwipeButton.buttonWidth = 95;
                    CollectionsViewModel myCollectionsViewModel = collectionsFragment.getMyCollectionsViewModel();
                    // The adapter gets its own copy, so removing a row from it does not by itself
                    // change the list held by the controller.
                    ArrayList arrayList2 = new ArrayList(list);
                    SetCollectionsLambda setCollectionsLambda = new SetCollectionsLambda(collectionSwipeController);
                    recyclerView2.setAdapter(new CollectionsAdapter2(myCollectionsViewModel, arrayList2, setCollectionsLambda));
                    recyclerView = recyclerView2;
                }
            }
        }
        // Reached for a null or empty list and also when the recycler view is missing.
        if (recyclerView == null) {
            View view3 = collectionsFragment.getView();
            ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_noCollection))).setVisibility(0);
        }
    }
}
