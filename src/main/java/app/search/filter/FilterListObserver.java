/*
 * Observes the filter hierarchy list and replaces the filter RecyclerView's adapter with a new
 * FilterAdapter built from that list and the fragment's view model.
 */
package app.search.filter;

import app.ui.binding.ToolbarListBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListObserver implements Observer {

    public final SearchFilterFragment fragment;

    public FilterListObserver(SearchFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFilterFragment this$0 = fragment;
        List hierarchyList = (List) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToolbarListBinding toolbarListBinding = this$0.dataBinding;
        if (toolbarListBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
        RecyclerView recyclerView = toolbarListBinding.recyclerView;
        // The list is copied into a new ArrayList, so later changes to the observed list do not
        // reach the adapter. A null list fails in the ArrayList constructor.
        FilterAdapter filterAdapter = new FilterAdapter(new ArrayList<FilterItem>(hierarchyList), this$0.getViewModel());
        // Swapping in a new adapter rebinds every row from the new list.
        recyclerView.setAdapter(filterAdapter);
    }
}
