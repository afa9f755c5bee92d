/*
 * Shows the loading progress bar whenever any value arrives, whatever the boolean is, by setting
 * it visible and then calling show. The fragment's view must exist at that point, because the bar
 * is looked up through it and used without a null check.
 */
package app.bookstore.library;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingVisibilityObserver implements Observer {
    public final LibraryFragment fragment;

    public LoadingVisibilityObserver(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LibraryFragment this$0 = this.fragment;
        Boolean isLoading = (Boolean) obj;
        int defaultValue = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.getView();
        ((ContentLoadingProgressBar) (view == null ? null : view.findViewById(R.id.loadingProgress))).setVisibility(View.VISIBLE);
        View view2 = this$0.getView();
        ((ContentLoadingProgressBar) (view2 != null ? view2.findViewById(R.id.loadingProgress) : null)).show();
    }
}
