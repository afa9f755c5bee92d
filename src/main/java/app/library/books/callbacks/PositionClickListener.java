/*
 * Turns a click on a search content item into a call of the item's page action, passing its page
 * id as a long.
 */
package app.library.books.callbacks;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final SearchContentItem item;

    public PositionClickListener(SearchContentItem searchContentItem) {
        this.item = searchContentItem;
    }

    @Override
    public final void onClick(View view) {
        SearchContentItem item = this.item;
        Number pageId = item.pageId;
        // A click on an item without a page id does nothing.
        if (pageId != null) {
            long longValue = pageId.longValue();
            item.onPageClick.invoke(longValue);
        }
    }
}
