/*
 * Observes the selected-item count and updates the filter header checkbox to match. It reloads the
 * checkbox drawable from the view model and checks the box whenever the count is positive.
 */
package app.search.filter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.ui.binding.ToolbarListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxIconObserver implements Observer {

    public final SearchFilterFragment fragment;

    public CheckBoxIconObserver(SearchFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFilterFragment this$0 = fragment;
        Integer it = (Integer) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null count leaves the checkbox unchanged.
        if (it == null)
            return;

        int count = it.intValue();
        ToolbarListBinding toolbarListBinding = this$0.dataBinding;
        if (toolbarListBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
        AppCompatCheckBox appCompatCheckBox = toolbarListBinding.checkBox;
        AppCompatCheckBox this_apply = appCompatCheckBox;
        Context context = this_apply.getContext();
        this_apply.setButtonDrawable(ContextCompat.getDrawable(context, this$0.getViewModel().getCheckBoxDrawable()));
        // Example: a count of 2 checks the box, and a count of 0 unchecks it. Negative counts
        // would also uncheck it.
        this_apply.setChecked(count > 0);
    }
}
