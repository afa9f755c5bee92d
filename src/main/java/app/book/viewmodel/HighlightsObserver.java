/*
 * Applies a new list of highlights to the page the reader is currently on. It finds the pager's
 * PageAdapter and the page at the view model's current index, stores the highlights under that
 * page's id in PageAdapter's shared pageBookmarks map, points the selection tool's pairProvider at
 * a PopupPositionCalculator for the page, and redraws that one position.
 */
package app.book.viewmodel;

import androidx.viewpager2.widget.ViewPager2;

import com.ketabonline.R;

import java.util.List;

import androidx.lifecycle.Observer;
import app.reader.model.Page;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

// Observer for page highlights
public final class HighlightsObserver implements Observer<List<app.reader.model.Highlight>> {
    private final ReaderFragment fragment;

    public HighlightsObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(List<app.reader.model.Highlight> highlights) {
        if (highlights != null) {
            PageAdapter adapter = fragment.getView().<ViewPager2>findViewById(R.id.viewPager).getAdapter() instanceof PageAdapter
                    ? (PageAdapter) fragment.getView().<ViewPager2>findViewById(R.id.viewPager).getAdapter()
                    : null;

            if (adapter != null) {
                int index = fragment.getViewModel().getCurrentPageIndex();
                Page page = (Page) adapter.pageAt(index);
                if (page != null) {
                    Number pageId = page.getId();
                    // A page with no id skips the map update and the calculator, but its position
                    // is still redrawn.
                    if (pageId != null) {
                        long longValue = pageId.longValue();
                        adapter.selectionTool.pairProvider =
                                (Function2<? super Integer, ? super Integer, Pair<Integer, Integer>>) (Function2) new PopupPositionCalculator(longValue);
                        PageAdapter.pageBookmarks.put(longValue, highlights);
                    }
                    adapter.notifyItemRangeChanged(index, 1, null);
                }
            }
        }
    }
}
