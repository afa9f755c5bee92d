/*
 * Passes a boolean to the pager's PageAdapter as highlightEnabled, redraws all pages, and then
 * sets the view model's isPageReady to null.
 */
package app.book.viewmodel;

import androidx.viewpager2.widget.ViewPager2;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

// Observer for scroll mode toggle
    public final class ScrollModeObserver implements Observer<Boolean> {
        private final ReaderFragment fragment;

        public ScrollModeObserver(ReaderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Boolean value) {
            if (value != null) {
                boolean setScrollMode = value;
                PageAdapter adapter = fragment.getView().<ViewPager2>findViewById(R.id.viewPager).getAdapter() instanceof PageAdapter
                        ? (PageAdapter) fragment.getView().<ViewPager2>findViewById(R.id.viewPager).getAdapter()
                        : null;

                // Without a PageAdapter the value is dropped, yet isPageReady is still cleared, so
                // this observer will not reapply it to a later adapter.
                if (adapter != null) {
                    adapter.highlightEnabled = setScrollMode;
                    adapter.notifyDataSetChanged(); // Repaint
                }

                fragment.getViewModel().isPageReady.setValue(null); // Reset
            }
        }
    }
