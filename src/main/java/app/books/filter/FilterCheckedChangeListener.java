package app.books.filter;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.reader.model.FilterScope;
import app.search.filter.FilterAdapter;
import app.ui.binding.ToolbarListBinding;

public final class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BookFilterSheet fragment;
    public final AppCompatCheckBox checkBox;
    public final l.z.c.v_2 userInput;

    public FilterCheckedChangeListener(final BookFilterSheet fragment,
                                       final AppCompatCheckBox checkBox,
                                       final l.z.c.v_2 userInput) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.userInput = userInput;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final BookFilterSheet fragment = this.fragment;
        final AppCompatCheckBox checkBox = this.checkBox;
        final l.z.c.v_2 userInput = this.userInput;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        l.z.c.j.e(fragment, "this$0");
        l.z.c.j.e(checkBox, "$this_apply");
        l.z.c.j.e(userInput, "$userInput");
        final ToolbarListBinding binding = fragment.filterListBinding;
        // An unset filterListBinding ends in throw null, and a non-FilterAdapter adapter leaves
        // everything untouched.
        if (binding != null) {
            final RecyclerView.Adapter recyclerAdapter = binding.recyclerView.getAdapter();
            final FilterAdapter adapter = recyclerAdapter instanceof FilterAdapter ? (FilterAdapter) recyclerAdapter : null;
            if (adapter != null) {
                final FilterScope filterScope = fragment.getSearchViewModel().getFilterScope();
                if (filterScope != null) {
                    final int count = fragment.getSearchViewModel().getCheckedCount(filterScope);
                    final Context context = checkBox.getContext();
                    final int drawableRes = fragment.getSearchViewModel().getCheckBoxDrawableRes();
                    final Object lock = t.i.c.a.a_4;
                    checkBox.setButtonDrawable(t.i.c.a.c.b(context, drawableRes));
                    // Only a change marked by userInput.p, which UserInputTouchListener sets,
                    // flips the whole list. For example, a count of 3 unchecks all items and a
                    // count of 0 checks all.
                    if (userInput.p) {
                        if (count > 0) {
                            adapter.viewModel.setAllChecked(adapter.items, false);
                            adapter.a_4.b();
                        } else {
                            adapter.viewModel.setAllChecked(adapter.items, true);
                            adapter.a_4.b();
                        }

                        // Clearing the flag means later changes made from code leave the items
                        // alone until the next touch.
                        userInput.p = false;
                    }
                }
                // The box is forced back to checked whatever the user chose, even when filterScope
                // is null.
                buttonView.setChecked(true);
            }
        } else {
            l.z.c.j.l("filterListDataBinding");
            throw null;
        }
    }
}
