/*
 * Shows each non-null message from the view model as a short snackbar on the fragment's view, then
 * resets snackbarMessage to null so each message is shown once.
 */
package app.sync;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import androidx.lifecycle.Observer;

public final class SnackbarObserver implements Observer {
    public final Fragment fragment;
    public final BaseViewModel viewModel;

    public SnackbarObserver(final Fragment fragment,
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
            final View view = fragment.getView();
            // Before the view is created or after it is destroyed, getView() is null; the snackbar
            // is skipped but the message is still cleared.
            if (view != null) {
                Intrinsics.checkNotNullParameter(view, "<this>");
                Intrinsics.checkNotNullParameter(message, "message");
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
            }
            // The null written here comes back to this observer and is ignored by the check above.
            viewModel.snackbarMessage.setValue(null);
        }
    }
}
