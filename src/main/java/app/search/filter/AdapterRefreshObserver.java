/*
 * Observes a boolean signal from the search filter screen and, whatever its value, makes the
 * filter list's current adapter redraw every row.
 */
package app.search.filter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ToolbarListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterRefreshObserver implements Observer {

    public final SearchFilterFragment fragment;

    public AdapterRefreshObserver(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFilterFragment this$0 = fragment;
        Boolean it = (Boolean) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToolbarListBinding toolbarListBinding = this$0.dataBinding;
        // Reading dataBinding before the fragment assigns it throws, so this observer must only
        // run after the binding exists.
        if (toolbarListBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
        RecyclerView.Adapter adapter = toolbarListBinding.recyclerView.getAdapter();
        // With no adapter yet there is nothing to refresh, so the call is skipped.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
