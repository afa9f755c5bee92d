package app.sync;

import android.content.Context;

import app.ui.util.AppExtensionsKt;

import t.q.c0_2;

public final class ErrorToastObserver implements c0_2 {
    public final t.n.c.m fragment;
    public final BaseViewModel viewModel;

    public ErrorToastObserver(final t.n.c.m fragment,
                              final BaseViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void d(final Object value) {
        final t.n.c.m fragment = this.fragment;
        final BaseViewModel viewModel = this.viewModel;
        final String message = (String) value;
        l.z.c.j.e(fragment, "$this_apply");
        l.z.c.j.e(viewModel, "$viewModel");
        // Only a non-null message shows a toast and then reaches errorToast.l(null). A null value
        // does nothing.
        if (message != null) {
            final Context context = fragment.p();
            if (context != null) {
                AppExtensionsKt.showToast(context, message);
            }
            // This runs even when the context was null and no toast appeared.
            viewModel.errorToast.l(null);
        }
    }
}
