/*
 * Observes a loading flag for the filter screen and switches between a progress indicator and the
 * filter list. True shows the progress bar and makes the list invisible. False or null hides the
 * bar and shows the list.
 */
package app.search.filter;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.ToolbarListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateObserver implements Observer {

    public final SearchFilterFragment fragment;

    public LoadingStateObserver(SearchFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFilterFragment this$0 = fragment;
        Boolean it = (Boolean) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // areEqual treats null as not loading, so a null value falls into the else branch and
        // shows the list.
        if (Intrinsics.areEqual(it, true)) {
            ToolbarListBinding toolbarListBinding = this$0.dataBinding;
            if (toolbarListBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            toolbarListBinding.progressBar.show();
            ToolbarListBinding toolbarListBinding2 = this$0.dataBinding;
            if (toolbarListBinding2 == null)
                Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            // INVISIBLE rather than GONE keeps the list's layout space, so the views around it do
            // not shift while loading.
            toolbarListBinding2.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            ToolbarListBinding toolbarListBinding3 = this$0.dataBinding;
            if (toolbarListBinding3 == null)
                Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            toolbarListBinding3.progressBar.hide();
            ToolbarListBinding toolbarListBinding4 = this$0.dataBinding;
            if (toolbarListBinding4 == null)
                Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            // Each branch changes both views, so the bar and the list never show at the same time
            // after an update.
            toolbarListBinding4.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
