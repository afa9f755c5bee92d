/*
 * Shows each non-null error message from the view model as a toast on the fragment's context, then
 * resets errorToast to null, so a message is shown once and the null emission that follows is
 * ignored.
 */
package app.sync;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.ui.util.AppExtensionsKt;

import androidx.lifecycle.Observer;

public final class ErrorToastObserver implements Observer {
    public final Fragment fragment;
    public final BaseViewModel viewModel;

    public ErrorToastObserver(final Fragment fragment,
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
            // If the fragment has no context, the toast is skipped but the message is still
            // cleared and so is dropped.
            if (context != null) {
                AppExtensionsKt.showToast(context, message);
            }
            viewModel.errorToast.setValue(null);
        }
    }
}
