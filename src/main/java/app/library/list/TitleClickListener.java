/*
 * Runs the horizontal books item's click action, reached through its LibraryItem type, whenever
 * the view it is attached to is clicked.
 */
package app.library.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TitleClickListener implements View.OnClickListener {
    public final HorizontalBooksItem owner;

    public TitleClickListener(HorizontalBooksItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LibraryItem this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getClickAction().invoke();
    }
}
