/*
 * Copies each non-null index into the view model's selected index field, so code that reads that
 * field sees the latest selection, while null values leave the field unchanged.
 */
package app.book.viewmodel;

import androidx.lifecycle.Observer;

public final class IndexObserver implements Observer<Object> {
    public final ReaderFragment fragment;

    public IndexObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReaderFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        if (num != null) {
            fragment.getViewModel().selectedIndex = num.intValue();
        }
    }

}
