/*
 * Click handler for a nested content row. It toggles the row's expandable group if it has one,
 * then refreshes the row from its binding.
 */
package app.ui.bookcontent.parts;

import android.view.View;

import app.ui.binding.ContentChildBinding;
import com.xwray.groupie.ExpandableGroup;

public final class ApplyClickListener implements View.OnClickListener {
    public final ContentChildItem owner;
    public final ContentChildBinding binding;

    public ApplyClickListener(ContentChildItem contentChildItem, ContentChildBinding parentItemBinding) {
        this.owner = contentChildItem;
        this.binding = parentItemBinding;
    }

    @Override
    public final void onClick(View view) {
        ContentChildItem owner = this.owner;
        ExpandableGroup expandableGroup = owner.getExpandableGroup();
        if (expandableGroup != null) {
            expandableGroup.onToggleExpanded();
        }
        // The refresh comes after the toggle, so it sees the group's new state, and it runs even
        // when there is no group.
        owner.updateView(this.binding);
    }
}
