/*
 * Watches the book's part list and, on each change, rebinds the part button so it opens a popup of
 * the parts that have a title. A null list leaves the button's current listener in place.
 */
package app.reader.contents;

import android.view.View;
import android.widget.TextView;

import app.reader.model.Part;

import com.ketabonline.R;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

public final class BookPartsObserver implements Observer {
    public final BookContentMenuFragment owner;

    public BookPartsObserver(BookContentMenuFragment bookContentMenuFragment) {
        this.owner = bookContentMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BookContentMenuFragment owner = this.owner;
        List<Part> parts = (List<Part>) obj;
        if (parts != null) {
            // Only parts with a non-empty title are offered
            ArrayList<Part> list = new ArrayList<>();
            for (Part part : parts) {
                if (part.getTitle().length() > 0) {
                    list.add(part);
                }
            }
            View view = owner.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.btn_part))).setOnClickListener(new PartsPopupClickListener(owner, list));
        }
    }
}
