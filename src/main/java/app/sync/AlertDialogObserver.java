package app.sync;

import android.content.Context;

import androidx.appcompat.app.AlertController;

import app.ui.util.DismissDialogListener;

import t.q.c0_2;

public final class AlertDialogObserver implements c0_2 {
    public final t.n.c.m fragment;
    public final BaseViewModel viewModel;

    public AlertDialogObserver(final t.n.c.m fragment,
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
        // A null message is ignored entirely, including the alertMessage.l(null) call below.
        if (message != null) {
            final Context context = fragment.p();
            if (context != null) {
                l.z.c.j.e(context, "<this>");
                l.z.c.j.e(message, "message");
                // The dialog gets the message, a button label from android.R.string.ok and the
                // single shared DismissDialogListener.INSTANCE.
                final t.b.c.g.a builder = new t.b.c.g.a(context);
                final AlertController.b_2 params = builder.a;
                params.f = message;
                final DismissDialogListener listener = DismissDialogListener.INSTANCE;
                params.k = params.a.getText(android.R.string.ok);
                builder.a.l = listener;
                builder.h();
            }
            // This runs even when the context was null and no dialog was built.
            viewModel.alertMessage.l(null);
        }
    }
}
