package app.ui.bookcontent.parts;

import android.view.View;

import app.ui.binding.ChildItemBinding;

public final class SelectClickListener implements View.OnClickListener {
    public final ContentHeaderItem owner;
    public final ChildItemBinding binding;

    public SelectClickListener(ContentHeaderItem contentHeaderItem, ChildItemBinding childItemBinding) {
        this.owner = contentHeaderItem;
        this.binding = childItemBinding;
    }

    @Override
    public final void onClick(View view) {
        ContentHeaderItem owner = this.owner;
        // The view is updated before m() runs, unlike ApplyClickListener, which updates it after.
        owner.updateView(this.binding);
        b.f.a.b_2 expandableGroup = owner.expandableGroup;
        if (expandableGroup != null) {
            expandableGroup.m();
        }
    }
}
