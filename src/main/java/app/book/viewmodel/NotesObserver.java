/*
 * Stores a freshly delivered notes list for the page currently shown and redraws only that page.
 * The notes go into the page adapter's shared pageNotes map, keyed by page id, and then the one
 * item at the current page index is marked changed.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.reader.model.Page;

import com.ketabonline.R;

import java.util.List;

import androidx.lifecycle.Observer;

public final class NotesObserver implements Observer<Object> {

    public final ReaderFragment fragment;

    public NotesObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReaderFragment fragment = this.fragment;
        List notes = (List) obj;
        int i = ReaderFragment.CLASS_FLAGS;
        if (notes != null) {
            View view = fragment.getView();
            RecyclerView.Adapter adapter = ((ViewPager2) (view == null ? null : view.findViewById(R.id.viewPager))).getAdapter();
            PageAdapter pageAdapter = adapter instanceof PageAdapter ? (PageAdapter) adapter : null;
            if (pageAdapter != null) {
                // The index comes from the view model, not the pager, so it must match the
                // adapter's positions.
                int currentPartIndex = fragment.getViewModel().getCurrentPageIndex();
                Page page = (Page) pageAdapter.pageAt(currentPartIndex);
                if (page != null) {
                    Number id = page.getId();
                    // A page without an id gets no stored notes but is still rebound.
                    if (id != null) {
                        PageAdapter.pageNotes.put(id.longValue(), notes);
                    }
                    // This is a range of one item at the current index, and a null payload asks
                    // for a full rebind of that page.
                    pageAdapter.notifyItemRangeChanged(currentPartIndex, 1, null);
                }
            }
        }
    }

}
