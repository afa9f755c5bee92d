/*
 * Handles a checked change on one filter row and, only when a touch came first, copies it into the
 * row's checked view and into the filter view model. A check selects the row's FilterItem. An
 * uncheck unselects it and republishes the selected count as the size of the view model's selected
 * items. The shared userInput flag is reset after each handled change, so a later change needs a
 * new touch.
 */
package app.search.filter;

import android.widget.CheckedTextView;
import android.widget.CompoundButton;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ArrayList items;
    public final Ref.BooleanRef userInput;
    public final CheckedTextView checkBox;
    public final FilterViewModel filterViewModel;
    public final FilterItem filterItem;

    public FilterCheckedListener(ArrayList items, Ref.BooleanRef userInput, CheckedTextView checkBox,
                                 FilterViewModel filterViewModel, FilterItem filterItem) {
        this.items = items;
        this.userInput = userInput;
        this.checkBox = checkBox;
        this.filterViewModel = filterViewModel;
        this.filterItem = filterItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton noName_0, boolean isChecked) {
        ArrayList items = this.items;
        Ref.BooleanRef userInput = this.userInput;
        CheckedTextView checkBox = this.checkBox;
        FilterViewModel filterViewModel = this.filterViewModel;
        FilterItem filterItem = this.filterItem;

        Intrinsics.checkNotNullParameter(items, "$this_run");
        Intrinsics.checkNotNullParameter(userInput, "$userInput");
        Intrinsics.checkNotNullParameter(filterViewModel, "$filterViewModel");
        Intrinsics.checkNotNullParameter(filterItem, "$filterItem");

        Unit unit = null;
        boolean it = userInput.element;
        // When userInput is false, items becomes null and the whole change is skipped. Here the
        // list serves only as a non-null marker.
        items = it ? items : null;
        if (items != null) {
            checkBox.setChecked(isChecked);
            // A true isChecked selects the item and sets unit, and that keeps the unselect branch
            // below from running.
            if ((isChecked ? items : null) != null) {
                filterViewModel.selectItem(filterItem);
                unit = Unit.INSTANCE;
            }

            if (unit == null) {
                Intrinsics.checkNotNullParameter(filterItem, "searchFilterItem");
                filterViewModel.unselectItem(filterItem);
                // Only the unselect path republishes the count in this method; the select path
                // relies on selectItem alone.
                filterViewModel.getSelectedCount().setValue(filterViewModel.getSelectedItems().size());
            }
            userInput.element = false;
        }

    }
}
