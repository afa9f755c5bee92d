/*
 * Handles changes to the filter screen's header checkbox and turns a touch-driven change into a
 * select-all or clear-all over the filter list. It refreshes the checkbox drawable from the view
 * model, then acts only when the shared userInput flag is set, as the touch listeners in this
 * package do, and resets the flag afterwards. The new selection depends on the current selected
 * count in the fragment's filter scope, not on the isChecked argument.
 */
package app.search.filter;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.reader.model.FilterScope;
import app.ui.binding.ToolbarListBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SearchFilterFragment fragment;
    public final AppCompatCheckBox checkBox;
    public final Ref.BooleanRef userInput;

    public CheckBoxCheckedListener(SearchFilterFragment fragment, AppCompatCheckBox checkBox, Ref.BooleanRef userInput) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.userInput = userInput;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBoxBinding, boolean isChecked) {
        SearchFilterFragment this$0 = fragment;
        AppCompatCheckBox this_apply = checkBox;
        Ref.BooleanRef userInput = this.userInput;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(userInput, "$userInput");
        ToolbarListBinding toolbarListBinding = this$0.dataBinding;
        if (toolbarListBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
        RecyclerView.Adapter adapter = toolbarListBinding.recyclerView.getAdapter();
        FilterAdapter filterAdapter = adapter instanceof FilterAdapter ? (FilterAdapter) adapter : null;
        // If the list has no FilterAdapter, neither the drawable nor the selection is touched.
        if (filterAdapter == null)
            return;

        FilterScope filterScope = this$0.filterScope;
        if (filterScope == null)
            Intrinsics.throwUninitializedPropertyAccessException("filterScope");
        // The count is taken before anything changes, so it reflects the selection as it stood
        // when the box was touched.
        int count = this$0.getViewModel().countSelected(filterScope);
        AppCompatCheckBox this_apply2 = this_apply;
        Context context = this_apply2.getContext();
        this_apply2.setButtonDrawable(ContextCompat.getDrawable(context, this$0.getViewModel().getCheckBoxDrawable()));
        // With the flag unset, a change only refreshes the drawable and leaves the selection
        // alone.
        if (userInput.element == true) {
            // Example: with 3 items selected the change clears all of them; with 0 selected it
            // selects them all. In both cases the adapter's items are passed to
            // setSelectedRecursive.
            if (count > 0) {
                filterAdapter.getFilterViewModel().setSelectedRecursive(filterAdapter.getItems(), false);
                filterAdapter.notifyDataSetChanged();
            } else {
                filterAdapter.getFilterViewModel().setSelectedRecursive(filterAdapter.getItems(), true);
                filterAdapter.notifyDataSetChanged();
            }
            // Clearing the flag means a later change needs a new touch before it acts.
            userInput.element = false;
        }
    }
}
