/*
 * Click handler for a content header. It refreshes the header from its binding, then toggles its
 * expandable group if there is one.
 */
package app.ui.bookcontent.parts;

import android.view.View;

import app.ui.binding.ContentHeaderBinding;
import com.xwray.groupie.ExpandableGroup;

public final class SelectClickListener implements View.OnClickListener {
    public final ContentHeaderItem owner;
    public final ContentHeaderBinding binding;

    public SelectClickListener(ContentHeaderItem contentHeaderItem, ContentHeaderBinding childItemBinding) {
        this.owner = contentHeaderItem;
        this.binding = childItemBinding;
    }

    @Override
    public final void onClick(View view) {
        ContentHeaderItem owner = this.owner;
        // The refresh runs before the toggle, the reverse of the nested row handler, so updateView
        // sees the state from before the toggle.
        owner.updateView(this.binding);
        ExpandableGroup expandableGroup = owner.getExpandableGroup();
        if (expandableGroup != null) {
            expandableGroup.onToggleExpanded();
        }
    }
}
