/*
 * Rebuilds the filter list each time a new list of filters arrives: the recycler view is made
 * visible and given a fresh FilterAdapter over a copy of the list, tied to the sheet's search view
 * model. A null list leaves the view as it is.
 */
package app.books.filter;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.search.filter.FilterAdapter;
import app.ui.binding.ToolbarListBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

public final class FilterListObserver implements Observer {
    public final BookFilterSheet fragment;

    public FilterListObserver(final BookFilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final BookFilterSheet fragment = this.fragment;
        final List resultFilters = (List) value;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (resultFilters != null) {
            final ToolbarListBinding binding = fragment.filterListDataBinding;
            if (binding != null) {
                final RecyclerView recyclerView = binding.recyclerView;
                final int VISIBLE = View.VISIBLE;
                recyclerView.setVisibility(VISIBLE);
                // The new ArrayList gives the adapter its own list, so later changes to the
                // emitted list do not reach it; each emission replaces the previous adapter.
                final RecyclerView.Adapter filterAdapter = (new FilterAdapter(new ArrayList<>(resultFilters), fragment.getSearchViewModelLet()));
                recyclerView.setAdapter(filterAdapter);
            } else {
                // Thrown when a list arrives before filterListDataBinding has been set.
                Intrinsics.throwUninitializedPropertyAccessException("filterListDataBinding");
                throw null;
            }
        }
    }
}
