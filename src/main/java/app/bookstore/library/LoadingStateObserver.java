/*
 * When the library view model posts true, this reloads the library, tells the library view model
 * to stop refreshing and hides the loading bar. False does nothing, and a null value throws at the
 * null check before the branch.
 */
package app.bookstore.library;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import app.ui.collections.CollectionsViewModel;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateObserver implements Observer {
    public final LibraryFragment fragment;

    public LoadingStateObserver(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment this$0 = this.fragment;
        Boolean isLoading = (Boolean) obj;
        int defaultValue = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(isLoading, "it");
        if (isLoading) {
            (this$0.getBookstoreViewModel()).refreshLibrary();
            this$0.getLibraryViewModel().stopRefreshing();
            // The loading bar is found through the fragment's view, which must exist when true
            // arrives.
            View view = this$0.getView();
            ((ContentLoadingProgressBar)
                    (view == null ? null : view.findViewById(R.id.loadingProgress))).hide();
        }
    }
}
