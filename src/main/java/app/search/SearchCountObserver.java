/*
 * Writes the result count into tv_searchResultsCount. Each emitted Long is the single format
 * argument of the _23_page string resource and replaces the previous text. The view is looked up
 * on every change, so the fragment's view must exist when a value arrives.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

public final class SearchCountObserver implements Observer {
    public final BookSearchFragment fragment;

    public SearchCountObserver(BookSearchFragment bookSearchFragment) {
        this.fragment = bookSearchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment this$0 = this.fragment;
        Long l2 = (Long) obj;
        int i2 = BookSearchFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_searchResultsCount))).setText(this$0.getString(R.string._23_page, l2));
    }
}
