/*
 * Handles a click on a filter row by publishing the row's FilterItem as the view model's checked
 * item, which notifies every observer of getCheckedItem.
 */
package app.search.filter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemClickListener implements View.OnClickListener {

    public final FilterViewModel filterViewModel;
    public final FilterItem filterItem;

    public FilterItemClickListener(FilterViewModel filterViewModel, FilterItem filterItem){
        this.filterViewModel = filterViewModel;
        this.filterItem = filterItem;
    }

    @Override
    public final void onClick(View it) {
        FilterViewModel filterViewModel = this.filterViewModel;
        FilterItem filterItem = this.filterItem;

        Intrinsics.checkNotNullParameter(filterViewModel, "$filterViewModel");
        Intrinsics.checkNotNullParameter(filterItem, "$filterItem");

        Intrinsics.checkNotNullParameter(filterItem, "searchFilterItem");
        // A click republishes the item even when it is already the checked item, so observers run
        // again.
        filterViewModel.getCheckedItem().setValue(filterItem);
    }
}
