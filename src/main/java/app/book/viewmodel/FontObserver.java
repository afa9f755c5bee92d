/*
 * Applies a newly chosen font family to the reader pages. It loads the family's typeface with the
 * fragment's context and, when that works and the pager's adapter is the page adapter, stores the
 * typeface on the adapter and rebinds all pages. Unlike colour and size changes, the choice is not
 * written to preferences here.
 */
package app.book.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.reader.controls.FontFamily;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

public final class FontObserver implements Observer<Object> {
    public final ReaderFragment fragment;

    public FontObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReaderFragment fragment = this.fragment;
        FontFamily fontFamily = (FontFamily) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        if (fontFamily != null) {
            Context context = fragment.getContext();
            // With no context the fragment is not attached, so nothing is loaded.
            if (context != null) {
                Typeface typeface = fontFamily.loadTypeface(context);
                // A typeface that fails to load keeps the current font on screen.
                if (typeface != null) {
                    View view = fragment.getView();
                    RecyclerView.Adapter adapter = ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).getAdapter();
                    PageAdapter pageAdapter = adapter instanceof PageAdapter ? (PageAdapter) adapter : null;
                    if (pageAdapter != null) {
                        pageAdapter.typeface = typeface;
                        pageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
