/*
 * Shows each non-null error string as a toast on the filter sheet's context and ignores null
 * values.
 */
package app.books.filter;

import kotlin.jvm.internal.Intrinsics;
import app.ui.util.AppExtensionsKt;

import androidx.lifecycle.Observer;

public final class FilterErrorToastObserver implements Observer {
    public final BookFilterSheet fragment;

    public FilterErrorToastObserver(final BookFilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final BookFilterSheet fragment = this.fragment;
        final String error = (String) value;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (error != null) {
            // The context is read when the error arrives, not when the observer was made.
            AppExtensionsKt.showToast(fragment.getContext(), error);
        }
    }
}
