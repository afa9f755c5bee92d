package app.book.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.reader.controls.FontFamily;

import com.ketabonline.R;

import t.q.c0_2;

public final class FontObserver implements c0_2 {
    public final ReaderFragment fragment;

    public FontObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object obj) {
        t.n.c.m fragment = this.fragment;
        FontFamily fontFamily = (FontFamily) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        // Nothing changes when the font family is null, the fragment has no context, or the
        // typeface fails to load.
        if (fontFamily != null) {
            Context context = fragment.p();
            if (context != null) {
                Typeface typeface = fontFamily.loadTypeface(context);
                if (typeface != null) {
                    View view = fragment.W;
                    RecyclerView.Adapter adapter = ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).getAdapter();
                    PageAdapter pageAdapter = adapter instanceof PageAdapter ? (PageAdapter) adapter : null;
                    if (pageAdapter != null) {
                        // The typeface is set on the adapter only and is not persisted, unlike
                        // text color and size.
                        pageAdapter.typeface = typeface;
                        pageAdapter.a_4.b();
                    }
                }
            }
        }
    }

}
