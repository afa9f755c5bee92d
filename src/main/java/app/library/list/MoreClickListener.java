/*
 * Runs the click action of the collections item it was made for, reached through the LibraryItem
 * type, whenever the view it is attached to is clicked.
 */
package app.library.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MoreClickListener implements View.OnClickListener {
    public final CollectionsItem owner;

    public MoreClickListener(CollectionsItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LibraryItem this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getClickAction().invoke();
    }
}
