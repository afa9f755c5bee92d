/*
 * Applies a newly chosen font size step. The value is an index that is saved as is to the book
 * preferences, then mapped through the font size array resource to the text size the page adapter
 * draws with, after which all pages are rebound.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.settings2.BookPreferences;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class FontSizeObserver implements Observer<Object> {
    public final ReaderFragment fragment;

    public FontSizeObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReaderFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        // A null value is ignored.
        if (num != null) {
            int intValue = num.intValue();
            BookPreferences preferences = fragment.getPreferences();
            preferences.setBookTextSizeIndex(intValue);
            View view = fragment.getView();
            RecyclerView.Adapter adapter = ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).getAdapter();
            PageAdapter pageAdapter = adapter instanceof PageAdapter ? (PageAdapter) adapter : null;
            if (pageAdapter != null) {
                // The index must lie inside the array bounds; for example, index 2 selects the
                // third configured size.
                pageAdapter.textSize = fragment.getResources().getIntArray(R.array.array_font_size)[intValue];
                pageAdapter.notifyDataSetChanged();
            }
        }
    }

}
