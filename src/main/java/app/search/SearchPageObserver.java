/*
 * Jumps the reader to a chosen search hit. A non-null page id is turned into a page index by
 * indexOfPageId and written to the shared view model's pageNumberSelection. The search screen is
 * then popped off the back stack and selectedPageId is reset to null. A null reaching this
 * observer is ignored.
 */
package app.search;

import app.book.viewmodel.BookViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class SearchPageObserver implements Observer {
    public final BookSearchFragment fragment;

    public SearchPageObserver(BookSearchFragment bookSearchFragment) {
        this.fragment = bookSearchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BookSearchFragment this$0 = this.fragment;
        Long l2 = (Long) obj;
        int i2 = BookSearchFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (l2 != null) {
            long longValue = l2.longValue();
            BookViewModel sharedViewModel = this$0.getSharedViewModel();
            // The id-to-index step is needed because the selection holds a position, not the page
            // id itself.
            sharedViewModel.pageNumberSelection.setValue(sharedViewModel.indexOfPageId(longValue));
            this$0.getParentFragmentManager().popBackStack();
            this$0.getSharedViewModel().selectedPageId.setValue(null);
        }
    }
}
