/*
 * Reacts to a page id chosen in the menu. It turns the id into a page index with pageIndexOf, sets
 * the reader's current page, closes the menu, and then clears the selection.
 */
package app.reader.contents;

import app.book.viewmodel.BookViewModel;

import androidx.lifecycle.Observer;

public final class PageIdObserver implements Observer {
    public final BookContentMenuFragment owner;

    public PageIdObserver(BookContentMenuFragment bookContentMenuFragment) {
        this.owner = bookContentMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BookContentMenuFragment owner = this.owner;
        Long pageId = (Long) obj;
        if (pageId != null) {
            long id = pageId.longValue();
            BookViewModel viewModel = owner.getMenuViewModel();
            viewModel.currentPageIndex.setValue(viewModel.pageIndexOf(id));
            owner.getParentFragmentManager().popBackStack();
            // Resetting to null means the next emission is skipped by the null check, so a
            // selection is not handled twice.
            owner.getMenuViewModel().selectedPageId.setValue(null);
        }
    }
}
