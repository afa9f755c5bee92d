/*
 * Opens a tapped bookmarked page by passing its id to the view model's goToPage.
 */
package app.ui.bookcontent.bookmarks;

import android.view.View;

import app.reader.model.Page;
import app.book.viewmodel.BookViewModel;

public final class PageItemClickListener implements View.OnClickListener {
    public final BookmarkAdapter.ViewHolder owner;
    public final Page page;

    public PageItemClickListener(BookmarkAdapter.ViewHolder viewHolder, Page page) {
        this.owner = viewHolder;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        BookViewModel viewModel = this.owner.getViewModel();
        Long id = this.page.getId();
        // A page without an id falls back to id 0.
        viewModel.goToPage(id == null ? 0L : id.longValue());
    }
}
