package app.search;

import android.view.View;

import l.Unit;
import l.z.b.Function1;
import l.z.c.Intrinsics;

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
        Intrinsics.e(this$0, "this$0");
        // The keyword is the one passed in when this listener was built.
        Intrinsics.e(keyword, "$keyword");
        Function1<String, Unit> lVar = this$0.onClick;
        // onClick is invoked without a null check, so it must be set before any click.
        lVar.invoke(keyword);
    }
}
