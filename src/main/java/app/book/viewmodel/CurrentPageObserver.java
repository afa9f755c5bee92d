/*
 * Shows the current-page label from a pair formatted into the current_page string, and hides the
 * label when the pair is null.
 */
package app.book.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import kotlin.Pair;

/**
 * Observer for the current page pair
 */
public final class CurrentPageObserver implements Observer<Pair<? extends Object, ? extends Object>> {
    private final ReaderFragment fragment;

    public CurrentPageObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Pair<? extends Object, ? extends Object> pair) {
        TextView pageView = null;

        if (pair != null) {
            pageView = fragment.getView().findViewById(R.id.tv_currentPage);
            //noinspection SetTextI18n
            pageView.setText(fragment.getString(R.string.current_page, pair.getFirst(), pair.getSecond()));
            pageView.setVisibility(View.VISIBLE);
        }

        if(pair == null) {
            // INVISIBLE rather than GONE keeps the label's layout space, so neighbouring views do
            // not shift while the page is unknown.
            fragment.getView().<TextView>findViewById(R.id.tv_currentPage).setVisibility(View.INVISIBLE);
        }
    }
}
