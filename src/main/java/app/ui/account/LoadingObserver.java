/*
 * Shows the profile screen's loading bar when it receives true. False leaves the bar as it is; the
 * sync observers in this package are the ones that hide it.
 */
package app.ui.account;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * 加载观察者
 */
public final class LoadingObserver implements Observer {
    public final ProfileFragment fragment;

    public LoadingObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null value fails this check and throws, unlike the sync observers, which ignore null.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            // The bar is found by id in the fragment's view instead of through the binding. If the
            // view is null the cast yields null, and the following call throws a
            // NullPointerException.
            View view = fragment.getView();
            ((ContentLoadingProgressBar) (view == null ? null : view.findViewById(R.id.loadingProgress))).setVisibility(0);
            View currentView = fragment.getView();
            ((ContentLoadingProgressBar) (currentView != null ? currentView.findViewById(R.id.loadingProgress) : null)).show();
        }
    }
}
