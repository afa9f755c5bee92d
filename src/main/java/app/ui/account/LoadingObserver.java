package app.ui.account;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ketabonline.R;

import l.z.c.j;
import t.q.c0_2;

/**
 * 加载观察者
 */
public final class LoadingObserver implements c0_2 {
    public final ProfileFragment fragment;

    public LoadingObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only shows the progress bar; false leaves it as it is. A null value, or a fragment view
     * without the bar, ends in an exception.
     */
    @Override
    public final void d(Object obj) {
        ProfileFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int initialState = ProfileFragment.INITIAL_STATE;
        j.e(fragment, "this$0");
        j.d(bool, "it");
        if (bool.booleanValue()) {
            View view = fragment.W;
            ((ContentLoadingProgressBar) (view == null ? null : view.findViewById(R.id.loadingProgress))).setVisibility(0);
            View currentView = fragment.W;
            ((ContentLoadingProgressBar) (currentView != null ? currentView.findViewById(R.id.loadingProgress) : null)).b();
        }
    }
}
