/*
 * Shows or hides the loadingProgress bar from a Boolean. True sets VISIBLE (0) and false sets GONE
 * (8), so a hidden bar takes no layout space. Each non-null change is logged under the "search"
 * tag; null leaves the bar as it was.
 */
package app.search;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

public final class SearchProgressObserver implements Observer {
    public final BookSearchFragment fragment;

    public SearchProgressObserver(BookSearchFragment bookSearchFragment) {
        this.fragment = bookSearchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment this$0 = this.fragment;
        Boolean bool = (Boolean) obj;
        int i2 = BookSearchFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            Log.d("search", Intrinsics.stringPlus("progress visibility = ", Boolean.valueOf(booleanValue)));
            View view = this$0.getView();
            ((ProgressBar) (view == null ? null : view.findViewById(R.id.loadingProgress))).setVisibility(booleanValue ? 0 : 8);
        }
    }
}
