/*
 * Observes the full notes list and rebuilds the notes RecyclerView from it, installing a fresh
 * linear layout manager and a new NotesAdapter on each emission. It also sets the empty label:
 * visible for an empty or null list and hidden otherwise. HighlightsObserver later appends to the
 * adapter created here.
 */
package app.notes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

public final class NotesListObserver implements Observer {
    public final NotesFragment fragment;

    public NotesListObserver(NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // t.q.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        RecyclerView recyclerView;
        if (list == null) {
            recyclerView = null;
        } else {
            View emptyView = fragment.getView();
            ((TextView) (emptyView == null ? null : emptyView.findViewById(R.id.tv_noNotes)))
                    .setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            View listView = fragment.getView();
            recyclerView = (RecyclerView) (listView == null ? null : listView.findViewById(R.id.rv_notes));
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // The adapter is given its own ArrayList copy rather than the emitted list itself.
            recyclerView.setAdapter(new NotesAdapter(fragment.getViewModel(), new ArrayList<>(list)));
        }
        // recyclerView is null here only for a null emission, which is shown the same way as an
        // empty list.
        if (recyclerView == null) {
            View emptyView = fragment.getView();
            ((TextView) (emptyView != null ? emptyView.findViewById(R.id.tv_noNotes) : null)).setVisibility(View.VISIBLE);
        }
    }
}
