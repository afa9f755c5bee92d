/*
 * Fills the recent-search section from a list of keywords. A non-null list makes
 * recentSearchContainer visible only when it is non-empty. It also installs a new
 * RecentSearchAdapter over a copy of the keywords, wired to a KeywordFieldUpdater for this
 * fragment.
 */
package app.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class RecentSearchesObserver implements Observer {
    public final BookSearchFragment fragment;

    public RecentSearchesObserver(BookSearchFragment bookSearchFragment) {
        this.fragment = bookSearchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BookSearchFragment this$0 = this.fragment;
        List keywords = (List) obj;
        int i2 = BookSearchFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // rvRecentSearches doubles as a marker: it stays null only when keywords is null, which
        // selects the hide branch below.
        RecyclerView rvRecentSearches = null;
        if (keywords != null) {
            View view = this$0.getView();
            ((LinearLayout) (view == null ? null : view.findViewById(R.id.recentSearchContainer))).setVisibility(!keywords.isEmpty() ? 0 : 8);
            View view2 = this$0.getView();
            rvRecentSearches = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.rv_recentSearches));
            // A new adapter is built on every change. Copying into a new ArrayList keeps the
            // adapter's list separate from the emitted one.
            rvRecentSearches.setAdapter(new RecentSearchAdapter(new KeywordFieldUpdater(this$0), new ArrayList(keywords)));
        }
        // No recent searches: hide the whole section
        if (rvRecentSearches == null) {
            View view3 = this$0.getView();
            View et_search = view3 == null ? null : view3.findViewById(R.id.recentSearchContainer);
            ((LinearLayout) et_search).setVisibility(8);
        }
    }
}
