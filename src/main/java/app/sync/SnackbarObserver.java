package app.sync;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import androidx.lifecycle.Observer;

public final class SnackbarObserver implements Observer {
    public final androidx.fragment.app.Fragment fragment;
    public final BaseViewModel viewModel;

    public SnackbarObserver(final androidx.fragment.app.Fragment fragment,
                            final BaseViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object value) {
        final androidx.fragment.app.Fragment fragment = this.fragment;
        final BaseViewModel viewModel = this.viewModel;
        final String message = (String) value;
        Intrinsics.checkNotNullParameter(fragment, "$this_apply");
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        // A null message is ignored, including the snackbarMessage.setValue(null) call below.
        if (message != null) {
            final View view = fragment.getView();
            // Without fragment.getView() no snackbar is shown, but snackbarMessage.setValue(null) still runs for
            // this message.
            if (view != null) {
                Intrinsics.checkNotNullParameter(view, "<this>");
                Intrinsics.checkNotNullParameter(message, "message");
                Snackbar.make(view, message, -1).show();
            }
            viewModel.snackbarMessage.setValue(null);
        }
    }
}
