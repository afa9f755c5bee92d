/*
 * Applies a new page background colour: it saves the value in the book preferences, then, if the
 * pager holds a PageAdapter, sets the adapter's backgroundColor and redraws every page.
 */
package app.book.viewmodel;

import androidx.viewpager2.widget.ViewPager2;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import app.settings2.BookPreferences;

// Observer for page background color
public final class PageIndexObserver implements Observer<Integer> {
    private final ReaderFragment fragment;

    public PageIndexObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer newIndex) {
        if (newIndex != null) {
            BookPreferences preferences = fragment.getBookPreferences();
            // Written before the adapter check, so the choice persists even with no PageAdapter
            // attached; AdapterSetupObserver reads it back when it builds the next adapter.
            preferences.setBookBackgroundColor(newIndex);
            PageAdapter adapter = fragment.getView().<ViewPager2>findViewById(R.id.viewPager).getAdapter() instanceof PageAdapter
                    ? (PageAdapter) fragment.getView().<ViewPager2>findViewById(R.id.viewPager).getAdapter()
                    : null;

            if (adapter != null) {
                adapter.backgroundColor = newIndex;
                adapter.notifyDataSetChanged(); // Repaint
            }
        }
    }
}
