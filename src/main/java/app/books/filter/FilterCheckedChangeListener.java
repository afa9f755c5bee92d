/*
 * Reacts to changes of the sheet's select-all check box, using the sheet's list binding, its
 * FilterAdapter and the search view model's current scope. The Ref.BooleanRef is shared with
 * UserInputTouchListener: the touch listener raises it and this listener lowers it, so check
 * changes made in code (such as those from FilterCountObserver) never flip the list. After each
 * pass that finds an adapter, the box is set back to checked, and its look comes from the drawable
 * the view model supplies.
 */
package app.books.filter;

import kotlin.jvm.internal.Ref;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.reader.model.FilterScope;
import app.search.filter.FilterAdapter;
import app.ui.binding.ToolbarListBinding;

public final class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Sheet that owns filterListDataBinding and the search view model read on every change.
     */
    public final BookFilterSheet fragment;
    public final AppCompatCheckBox checkBox;
    /**
     * Shared mutable flag; the same instance must be given to the UserInputTouchListener on this
     * check box.
     */
    public final Ref.BooleanRef userInput;

    public FilterCheckedChangeListener(final BookFilterSheet fragment,
                                       final AppCompatCheckBox checkBox,
                                       final Ref.BooleanRef userInput) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.userInput = userInput;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final BookFilterSheet fragment = this.fragment;
        final AppCompatCheckBox checkBox = this.checkBox;
        final Ref.BooleanRef userInput = this.userInput;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(checkBox, "$this_apply");
        Intrinsics.checkNotNullParameter(userInput, "$userInput");
        // A null binding means the sheet's view has not been bound yet, which ends in the
        // uninitialized-property exception below.
        final ToolbarListBinding binding = fragment.filterListDataBinding;
        if (binding != null) {
            final RecyclerView.Adapter recyclerAdapter = binding.recyclerView.getAdapter();
            // Any other adapter type, or none, skips all work, including the re-check at the end.
            final FilterAdapter adapter = recyclerAdapter instanceof FilterAdapter ? (FilterAdapter) recyclerAdapter : null;
            if (adapter != null) {
                final FilterScope filterScope = fragment.getSearchViewModelLet().getScope();
                if (filterScope != null) {
                    // The count is read before any change, so the choice below follows the
                    // selection the user saw.
                    final int count = fragment.getSearchViewModelLet().countSelected(filterScope);
                    final Context context = checkBox.getContext();
                    final int drawableRes = fragment.getSearchViewModelLet().getCheckBoxDrawable();
                    checkBox.setButtonDrawable(ContextCompat.getDrawable(context, drawableRes));
                    // Only a change marked by userInput.element, which UserInputTouchListener sets,
                    // flips the whole list. For example, a count of 3 unchecks all items and a
                    // count of 0 checks all.
                    if (userInput.element) {
                        if (count > 0) {
                            adapter.getFilterViewModel().setSelectedRecursive(adapter.getItems(), false);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.getFilterViewModel().setSelectedRecursive(adapter.getItems(), true);
                            adapter.notifyDataSetChanged();
                        }

                        // Lowered so later changes that do not come from a touch leave the list
                        // alone.
                        userInput.element = false;
                    }
                }
                // Runs even when the scope is null.
                buttonView.setChecked(true);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filterListDataBinding");
            throw null;
        }
    }
}
