/*
 * Turns a click on a search-result row into a page selection by passing the page's id, as a Long,
 * to the view holder's onItemClick callback. If the page has no id or the holder has no callback,
 * nothing is selected and an error naming the page is logged instead.
 */
package app.search;

import android.util.Log;
import android.view.View;

import app.reader.model.Page;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultClickListener implements View.OnClickListener {
    public final Page item;
    public final BookSearchResultsAdapter.ResultViewHolder listener;

    public SearchResultClickListener(Page page, BookSearchResultsAdapter.ResultViewHolder resultViewHolder) {
        this.item = page;
        this.listener = resultViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // unit is set only after the callback has run, so null covers both the missing id and the
        // missing callback.
        Unit unit;
        Page page = this.item;
        BookSearchResultsAdapter.ResultViewHolder this$0 = this.listener;
        Intrinsics.checkNotNullParameter(page, "$page");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Number number = page.getId();
        if (number != null) {
            long longValue = number.longValue();
            Function1<Long, Unit> cb = this$0.onItemClick;
            if (cb == null) {
                unit = null;
            } else {
                cb.invoke(Long.valueOf(longValue));
                unit = Unit.INSTANCE;
            }
        } else {
            unit = null;
        }
        if (unit == null) {
            // trimMargin strips the indentation up to "|" from the second line, so the log shows
            // the message and then the page's toString on its own line.
            Log.e("search", StringsKt.trimMargin(Intrinsics.stringPlus("BookSearchResultsAdapter- can't trigger click action with page.id = null, \n                        |", page), "|"));
        }
    }
}
