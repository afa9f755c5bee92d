package app.books.filter;

import app.ui.util.AppExtensionsKt;

import t.q.c0_2;

public final class FilterErrorToastObserver implements c0_2 {
    public final BookFilterSheet fragment;

    public FilterErrorToastObserver(final BookFilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(final Object value) {
        final BookFilterSheet fragment = this.fragment;
        final String error = (String) value;
        final int defaultIndex = BookFilterSheet.DEFAULT_INDEX;
        l.z.c.j.e(fragment, "this$0");
        // A null error is skipped. Unlike ErrorToastObserver, nothing is passed back after the
        // toast is shown.
        if (error != null) {
            AppExtensionsKt.showToast(fragment.p(), error);
        }
    }
}
