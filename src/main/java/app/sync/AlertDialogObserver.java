/*
 * Turns each non-null message into an alert dialog on the fragment's context, with one OK button
 * wired to DismissDialogListener, and then clears the view model's alertMessage so each message is
 * handled once.
 */
package app.sync;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.ui.util.DismissDialogListener;

import androidx.lifecycle.Observer;

public final class AlertDialogObserver implements Observer {
    public final Fragment fragment;
    public final BaseViewModel viewModel;

    public AlertDialogObserver(final Fragment fragment,
                               final BaseViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object value) {
        final Fragment fragment = this.fragment;
        final BaseViewModel viewModel = this.viewModel;
        final String message = (String) value;
        Intrinsics.checkNotNullParameter(fragment, "$this_apply");
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        if (message != null) {
            final Context context = fragment.getContext();
            // With no context, as when the fragment is detached, no dialog is shown, yet the
            // message is still cleared and so is dropped.
            if (context != null) {
                Intrinsics.checkNotNullParameter(context, "<this>");
                Intrinsics.checkNotNullParameter(message, "message");
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(message);
                final DismissDialogListener listener = DismissDialogListener.instance;
                builder.setPositiveButton(android.R.string.ok, listener);
                builder.show();
            }
            // The null written here comes back to this observer and is ignored by the check above;
            // a later message with the same text is shown again.
            viewModel.alertMessage.setValue(null);
        }
    }
}
