package app.search;

import android.view.View;
import android.widget.TextView;

import com.ketabonline.R;

import l.z.c.Intrinsics;
import t.n.c.Fragment;
import t.q.Observer;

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
        Intrinsics.e(this$0, "this$0");
        // Unlike the other observers there is no null check here. A null count is passed straight
        // to J with the format string.
        View view = this$0.W;
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_searchResultsCount))).setText(this$0.J(R.string._23_page, l2));
    }
}
