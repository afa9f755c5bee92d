/*
 * Moves the reader's pager to a page index requested through the view model, then clears the
 * request.
 */
package app.book.viewmodel;

import androidx.viewpager2.widget.ViewPager2;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

/**
 * Observer for setting the current item in the ViewPager
 */
public final class CurrentItemObserver implements Observer<Integer> {
    private final ReaderFragment fragment;

    public CurrentItemObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer index) {
        if (index != null) {
            fragment.getView().<ViewPager2>findViewById(R.id.viewPager).setCurrentItem(index);
            // With the value null, a redelivery after a view restart hits the null check and
            // leaves the pager where the user has since scrolled.
            fragment.getViewModel().pageNumberSelection.setValue(null); // Reset
        }
    }
}
