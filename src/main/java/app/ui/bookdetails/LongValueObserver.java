/*
 * On any non-null Long, whatever its value, the book abstract view model's book ids are reset to
 * an empty list and the category view model's selected collection id is cleared. Null values are
 * ignored.
 */
package app.ui.bookdetails;

import androidx.lifecycle.Observer;

public final class LongValueObserver implements Observer {

    public final BookDetailsFragment fragment;

    public LongValueObserver(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        BookDetailsFragment fragment = this.fragment;
        Long value = (Long) o;
        if (value != null) {
            value.longValue();
            fragment.getBookAbstractViewModel().setBookIds(java.util.Collections.emptyList());
            fragment.getCategoryViewModel().getSelectedCollectionId().setValue(null);
        }
    }
}
