/*
 * Colours the collection button from the list of collections that hold the book. An empty list
 * gives grey text and a plain add icon, while any entries give purple text and the
 * active-collection icon. A null list leaves the button unchanged.
 */
package app.ui.bookdetails;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ketabonline.R;

import java.util.List;

public final class CollectionButtonObserver implements Observer {

    public final BookDetailsFragment fragment;

    public CollectionButtonObserver(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {

        BookDetailsFragment fragment = this.fragment;
        List<?> collections = (List<?>) o;
        if (collections != null) {
            TextView btnCollection = fragment.getView().findViewById(R.id.btn_collection);
            Context context = btnCollection.getContext();
            int activeColor = R.color.purpley;
            // Only the list's size is read, so the element type does not matter.
            int color = ContextCompat.getColor(context, collections.size() == 0 ? R.color.battleship_grey : activeColor);
            btnCollection.setTextColor(color);
            btnCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, collections.size() == 0 ? R.drawable.ic_add : R.drawable.ic_add_collection_active, 0, 0);
        }
    }
}
