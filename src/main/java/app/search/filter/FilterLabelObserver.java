/*
 * Observes the checked filter item and sets the header checkbox's label and checked state. For a
 * non-null item it shows the item's title and whether the view model counts that item as selected.
 * For null it falls back to the whole filter scope. The box is checked when the scope's selected
 * count is between 1 and the item count, and the label becomes the all-categories or all-authors
 * string depending on the scope.
 */
package app.search.filter;

import android.widget.CheckBox;

import androidx.lifecycle.Observer;

import app.reader.model.FilterScope;
import app.ui.binding.ToolbarListBinding;

import com.ketabonline.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FilterLabelObserver implements Observer {

    public final SearchFilterFragment fragment;

    public FilterLabelObserver(SearchFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFilterFragment this$0 = fragment;
        FilterItem filterItem = (FilterItem) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToolbarListBinding toolbarListBinding = this$0.dataBinding;

        if (toolbarListBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");

        CheckBox checkBox = toolbarListBinding.checkBox;

        Unit unit = null;
        // unit stays null only when filterItem is null, and that sends control to the scope-wide
        // fallback.
        if (filterItem != null) {
            checkBox.setChecked(this$0.getViewModel().isSelected(filterItem));
            checkBox.setText(filterItem.title);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            FilterScope filterScope = this$0.filterScope;
            if (filterScope == null)
                Intrinsics.throwUninitializedPropertyAccessException("filterScope");
            int count = this$0.getViewModel().countSelected(filterScope);
            // Example: with 4 items, a count of 0 unchecks the box, 1 to 4 check it, and 5 would
            // uncheck it.
            checkBox.setChecked(count <= this$0.getViewModel().getItemCount() && count > 0);
            FilterScope filterScope2 = this$0.filterScope;
            if (filterScope2 == null)
                Intrinsics.throwUninitializedPropertyAccessException("filterScope");
            // Ordinal 0 gives the categories label and 1 the authors label. Any other scope value
            // throws NoWhenBranchMatchedException, so a new FilterScope constant needs its own
            // branch here.
            int ordinal = filterScope2.ordinal();
            String string;
            if (ordinal == 0) {
                string = this$0.getString(R.string.all_categories);
            } else if (ordinal == 1) {
                string = this$0.getString(R.string.all_authors);
            } else {
                throw new NoWhenBranchMatchedException();
            }

            checkBox.setText(string);
        }
    }

}
