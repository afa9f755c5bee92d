/*
 * Observes a visibility value and applies it to the filter screen's text field, so the view model
 * controls whether that field is shown.
 */
package app.search.filter;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import app.ui.binding.ToolbarListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EditVisibilityObserver implements Observer {

    public final SearchFilterFragment fragment;

    public EditVisibilityObserver(SearchFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFilterFragment this$0 = fragment;
        Integer it = (Integer) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToolbarListBinding toolbarListBinding = this$0.dataBinding;
        if (toolbarListBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
        EditText editText = toolbarListBinding.editText;
        // The value goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
        // A null value fails this check and throws.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        editText.setVisibility(it);
    }
}
