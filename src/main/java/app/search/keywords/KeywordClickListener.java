/*
 * Row click listener that holds one keyword and its adapter's click callback, and forwards that
 * keyword to the callback on each click.
 */
package app.search.keywords;

import android.view.View;

import app.reader.model.SearchKeyword;

import kotlin.jvm.internal.Intrinsics;

public final class KeywordClickListener implements View.OnClickListener {
    public final SearchKeywordsAdapter.OnKeywordClickListener listener;
    public final SearchKeyword keyword;

    public KeywordClickListener(SearchKeywordsAdapter.OnKeywordClickListener listener, SearchKeyword keyword) {
        this.listener = listener;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        SearchKeywordsAdapter.OnKeywordClickListener onClickListener = listener;
        SearchKeyword searchKeyword = keyword;
        // Both captured values are checked for null on every click, so a null keyword or callback
        // fails here with an exception rather than inside the callback.
        Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
        Intrinsics.checkNotNullParameter(searchKeyword, "$searchKeyword");
        onClickListener.onKeywordClick(searchKeyword);
    }
}
