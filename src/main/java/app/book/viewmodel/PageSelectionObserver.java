/*
 * Forwards each non-null page number from the view model to the fragment's selectPage.
 */
package app.book.viewmodel;

import androidx.lifecycle.Observer;

/**
 * Observer for page selection
 */
public final class PageSelectionObserver implements Observer<Integer> {
    private final ReaderFragment fragment;

    public PageSelectionObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer pageNumber) {
        // null is skipped, so clearing the value does not trigger a selection.
        if (pageNumber != null) {
            fragment.selectPage(pageNumber);
        }
    }
}
