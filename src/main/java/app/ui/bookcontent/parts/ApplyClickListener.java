package app.ui.bookcontent.parts;

import android.view.View;

import app.ui.binding.ParentItemBinding;

public final class ApplyClickListener implements View.OnClickListener {
    public final ContentChildItem owner;
    public final ParentItemBinding binding;

    public ApplyClickListener(ContentChildItem contentChildItem, ParentItemBinding parentItemBinding) {
        this.owner = contentChildItem;
        this.binding = parentItemBinding;
    }

    @Override
    public final void onClick(View view) {
        ContentChildItem owner = this.owner;
        b.f.a.b_2 expandableGroup = owner.expandableGroup;
        // An item without a group still has its view updated.
        if (expandableGroup != null) {
            expandableGroup.m();
        }
        // updateView runs after m(), which is the reverse of SelectClickListener's order.
        owner.updateView(this.binding);
    }
}
