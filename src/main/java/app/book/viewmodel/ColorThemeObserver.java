/*
 * Applies a newly chosen text colour. It saves the colour to the book preferences, and if the view
 * pager's adapter is the page adapter, it sets the adapter's text colour and rebinds every page so
 * the change shows at once.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.settings2.BookPreferences;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class ColorThemeObserver implements Observer<Object> {
    public final ReaderFragment fragment;

    public ColorThemeObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReaderFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        // A null value is ignored, so preferences and pages stay unchanged.
        if (num != null) {
            int intValue = num.intValue();
            BookPreferences preferences = fragment.getPreferences();
            preferences.setBookTextColor(intValue);
            View view = fragment.getView();
            RecyclerView.Adapter adapter = ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).getAdapter();
            PageAdapter pageAdapter = adapter instanceof PageAdapter ? (PageAdapter) adapter : null;
            if (pageAdapter != null) {
                pageAdapter.textColor = intValue;
                // Every page draws with the adapter's single colour field, so the whole data set
                // is rebound.
                pageAdapter.notifyDataSetChanged();
            }
        }
    }

}
