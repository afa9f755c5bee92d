package app.books.filter;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BookFilterSheet fragment;

    public DismissClickListener(final BookFilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final BookFilterSheet fragment = this.fragment;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // This is the same fragment.dismiss() call the open-filter observers make after adding their
        // screen.
        fragment.dismiss();
    }
}
