/*
 * On any non-null Boolean, true and false alike, the book abstract view model's book ids are reset
 * to an empty list. Null values are ignored.
 */
package app.ui.bookdetails;

import androidx.lifecycle.Observer;

public final class FlagObserver implements Observer {

    public final BookDetailsFragment fragment;

    public FlagObserver(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        BookDetailsFragment fragment = this.fragment;
        Boolean flag = (Boolean) o;
        if (flag != null) {
            flag.booleanValue();
            fragment.getBookAbstractViewModel().setBookIds(java.util.Collections.emptyList());
        }
    }
}
