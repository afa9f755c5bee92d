/*
 * On a true signal, reloads both the library and the bookstore through the bookstore view model
 * and then hides the loading bar. False and null are ignored because areEqual compares against
 * TRUE and accepts null.
 */
package app.bookstore.library;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshObserver implements Observer {
    public final LibraryFragment fragment;

    public RefreshObserver(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        LibraryFragment this$0 = this.fragment;
        Boolean isRefresh = (Boolean) result;
        int defaultValue = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Intrinsics.areEqual(isRefresh, Boolean.TRUE)) {
            this$0.getBookstoreViewModel().refreshLibrary();
            this$0.getBookstoreViewModel().refreshBookstore();
            // The fragment's view must exist here for the loading bar to be found.
            View view = this$0.getView();
            ((ContentLoadingProgressBar)
                    (view == null ? null : view.findViewById(R.id.loadingProgress))).hide();
        }
    }
}
