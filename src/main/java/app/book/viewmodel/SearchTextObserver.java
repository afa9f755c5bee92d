/*
 * Hands the search text to the pager's PageAdapter as selectedText and redraws every page.
 */
package app.book.viewmodel;

import androidx.viewpager2.widget.ViewPager2;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

// Observer for search text
public final class SearchTextObserver implements Observer<String> {
    private final ReaderFragment fragment;

    public SearchTextObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String text) {
        // There is no null check on the text: null is passed straight to the adapter as its
        // selectedText. With no PageAdapter the text is dropped.
        PageAdapter adapter = fragment.getView().<ViewPager2>findViewById(R.id.viewPager).getAdapter() instanceof PageAdapter
                ? (PageAdapter) fragment.getView().<ViewPager2>findViewById(R.id.viewPager).getAdapter()
                : null;

        if (adapter != null) {
            adapter.selectedText = text;
            adapter.notifyDataSetChanged(); // Repaint
        }
    }
}
