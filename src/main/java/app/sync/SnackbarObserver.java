package app.sync;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import t.q.c0_2;

public final class SnackbarObserver implements c0_2 {
    public final t.n.c.m fragment;
    public final BaseViewModel viewModel;

    public SnackbarObserver(final t.n.c.m fragment,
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
        // A null message is ignored, including the snackbarMessage.l(null) call below.
        if (message != null) {
            final View view = fragment.W;
            // Without fragment.W no snackbar is shown, but snackbarMessage.l(null) still runs for
            // this message.
            if (view != null) {
                l.z.c.j.e(view, "<this>");
                l.z.c.j.e(message, "message");
                Snackbar.j(view, message, -1).l();
            }
            viewModel.snackbarMessage.l(null);
        }
    }
}
