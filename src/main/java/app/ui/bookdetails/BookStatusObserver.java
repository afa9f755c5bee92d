/*
 * Turns a book's status into the details screen's action buttons. Every action button and the
 * progress text are hidden first, then the set matching the download state is shown. The favourite
 * button's star and text colour follow the favourite flag. Afterwards the view model's status
 * value is reset to null, which this observer skips, so each status is applied once.
 */
package app.ui.bookdetails;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.reader.model.BookStatus;
import app.reader.model.DownloadState;

public final class BookStatusObserver implements Observer {

    public final BookDetailsFragment fragment;

    public BookStatusObserver(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        BookDetailsFragment fragment = this.fragment;
        BookStatus it = (BookStatus) o;
        if (it != null) {
            ((TextView) fragment.getView().findViewById(R.id.btn_loading)).setVisibility(View.GONE);
            TextView favButton = fragment.getView().findViewById(R.id.btn_favourite);
            final DownloadState downloadState = it.getDownloaded();
            // Everything is hidden before one set is shown again, so no button from the previous
            // status stays visible next to the new one.
            Log.d("bookDetails", "showBookStatus -> " + downloadState + ", bookId:" + it.getBookId());
            ((TextView) fragment.getView().findViewById(R.id.btn_read_online)).setVisibility(View.GONE);
            ((TextView) fragment.getView().findViewById(R.id.btn_download)).setVisibility(View.GONE);
            ((TextView) fragment.getView().findViewById(R.id.btn_read)).setVisibility(View.GONE);
            ((TextView) fragment.getView().findViewById(R.id.btn_update)).setVisibility(View.GONE);
            ((TextView) fragment.getView().findViewById(R.id.btn_loading)).setVisibility(View.GONE);
            // the download's or install's percent goes with the loading button
            fragment.getView().findViewById(R.id.tv_progress).setVisibility(View.GONE);
            // Buttons are chosen by the ordinal of the download state
            switch (downloadState.ordinal()) {
                // Ordinals 0 and 5 show the same pair: read online and download.
                case 0: {
                    ((TextView) fragment.getView().findViewById(R.id.btn_read_online)).setVisibility(View.VISIBLE);
                    ((TextView) fragment.getView().findViewById(R.id.btn_download)).setVisibility(View.VISIBLE);
                    break;
                }
                // Only the update button is shown for this ordinal.
                case 1: {
                    ((TextView) fragment.getView().findViewById(R.id.btn_update)).setVisibility(View.VISIBLE);
                    break;
                }
                // Ordinals 2 and 3 share the loading button.
                case 2:
                case 3: {
                    ((TextView) fragment.getView().findViewById(R.id.btn_loading)).setVisibility(View.VISIBLE);
                    break;
                }
                // Only the read button is shown here. An ordinal not listed in the switch leaves
                // every action button hidden.
                case 4: {
                    ((TextView) fragment.getView().findViewById(R.id.btn_read)).setVisibility(View.VISIBLE);
                    break;
                }
                case 5: {
                    ((TextView) fragment.getView().findViewById(R.id.btn_read_online)).setVisibility(View.VISIBLE);
                    ((TextView) fragment.getView().findViewById(R.id.btn_download)).setVisibility(View.VISIBLE);
                    break;
                }
            }
            // Icon and text colour change together: a filled orange star with pastel orange text
            // for a favourite, and a plain star with grey text otherwise.
            if (it.getFavourite()) {
                favButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_star_filled_orange, 0, 0);
                favButton.setTextColor(ContextCompat.getColor(favButton.getContext(), R.color.pastel_orange));
            } else {
                favButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_star, 0, 0);
                favButton.setTextColor(ContextCompat.getColor(favButton.getContext(), R.color.battleship_grey));
            }
            // Setting null marks this status as consumed, and the null check at the top makes the
            // reset a no-op here.
            fragment.getBookDetailsViewModel().getBookStatus().setValue(null);
        }
    }
}
