/*
 * Binds one recent-search keyword to its row. A click passes the keyword captured at construction
 * to the view holder's onClick callback, so the reported word is always the one the row was bound
 * with.
 */
package app.search;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchClickListener implements View.OnClickListener {
    public final RecentSearchAdapter.RecentSearchViewHolder listener;
    public final String keyword;

    public RecentSearchClickListener(RecentSearchAdapter.RecentSearchViewHolder recentSearchViewHolder, String str) {
        this.listener = recentSearchViewHolder;
        this.keyword = str;
    }

    @Override
    public final void onClick(View view) {
        RecentSearchAdapter.RecentSearchViewHolder this$0 = this.listener;
        String keyword = this.keyword;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(keyword, "$keyword");
        Function1<String, Unit> onClick = this$0.getOnClick();
        onClick.invoke(keyword);
    }
}
