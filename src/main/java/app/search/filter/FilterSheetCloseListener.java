/*
 * Closes the current child screen of the filter sheet on click by popping the fragment's child
 * back stack. When that stack is empty, the pop does nothing.
 */
package app.search.filter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSheetCloseListener implements View.OnClickListener {

    public final SearchFilterFragment fragment;

    public FilterSheetCloseListener(SearchFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View noName_0) {
        SearchFilterFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getChildFragmentManager().popBackStack();
    }
}
