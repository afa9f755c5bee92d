/*
 * Shows how many pages remain in the pages-left label, or hides the label when the count is null.
 */
package app.book.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.ketabonline.R;

import androidx.lifecycle.Observer;

/**
 * Observer for pages left
 */
public final class PagesLeftObserver implements Observer<Integer> {
    private final ReaderFragment fragment;

    public PagesLeftObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer pages) {
        TextView pagesLeftView = null;

        if (pages != null) {
            pagesLeftView = fragment.getView().findViewById(R.id.tv_pagesLeft);
            // Example: 0 shows the last_page text; 3 picks the pages_left plural form for 3 and
            // formats 3 into it.
            pagesLeftView.setText(pages == 0
                    ? pagesLeftView.getContext().getString(R.string.last_page)
                    : pagesLeftView.getResources().getQuantityString(R.plurals.pages_left, pages, pages));
            pagesLeftView.setVisibility(View.VISIBLE);
        }

        if(pages == null) {
            // INVISIBLE keeps the label's layout space.
            fragment.getView().<TextView>findViewById(R.id.tv_pagesLeft).setVisibility(View.INVISIBLE);
        }
    }
}
