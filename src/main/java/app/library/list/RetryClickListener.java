/*
 * On click, calls the current-book holder's more action with no arguments. The clicked view is not
 * passed on, and the holder must not be null.
 */
package app.library.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final CurrentBooksAdapter.CurrentBookViewHolder owner;

    public RetryClickListener(CurrentBooksAdapter.CurrentBookViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CurrentBooksAdapter.CurrentBookViewHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getMoreAction().invoke();
    }
}
