/*
 * Keeps the sheet's select-all check box in step with the count of selected filters: each non-null
 * count refreshes the box drawable from the search view model and checks the box when at least one
 * filter is selected.
 */
package app.books.filter;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.ui.binding.ToolbarListBinding;

import androidx.lifecycle.Observer;

public final class FilterCountObserver implements Observer {
    public final BookFilterSheet fragment;

    public FilterCountObserver(final BookFilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final BookFilterSheet fragment = this.fragment;
        final Integer count = (Integer) value;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null emission changes nothing.
        if (count != null) {
            final int checkedCount = count;
            final ToolbarListBinding binding = fragment.filterListDataBinding;
            if (binding != null) {
                final AppCompatCheckBox checkBox = binding.checkBox;
                final Context context = checkBox.getContext();
                final int drawableRes = fragment.getSearchViewModelLet().getCheckBoxDrawable();
                checkBox.setButtonDrawable(ContextCompat.getDrawable(context, drawableRes));
                // For example, a count of 0 leaves the box unchecked and a count of 4 checks it.
                checkBox.setChecked(checkedCount > 0);
            } else {
                // Reached when a count arrives before filterListDataBinding has been set.
                Intrinsics.throwUninitializedPropertyAccessException("filterListDataBinding");
                throw null;
            }
        }
    }
}
