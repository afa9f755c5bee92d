/*
 * Observes a list of notes and appends each emission to the list already held by the notes
 * RecyclerView adapter, so successive emissions accumulate instead of replacing earlier items.
 * Null emissions are ignored, and so is any emission that arrives while the RecyclerView's adapter
 * is not a NotesAdapter, such as before NotesListObserver has installed one.
 */
package app.notes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import java.util.List;

import androidx.lifecycle.Observer;

public final class HighlightsObserver implements Observer {
    public final NotesFragment fragment;

    public HighlightsObserver(NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // t.q.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        if (list != null) {
            View view = fragment.getView();
            // The adapter is looked up through the fragment's view on every emission, so the one
            // used is whichever adapter NotesListObserver installed last.
            RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_notes)))
                    .getAdapter();
            NotesAdapter notesAdapter;
            if (adapter instanceof NotesAdapter) {
                notesAdapter = (NotesAdapter) adapter;
            } else {
                notesAdapter = null;
            }
            if (notesAdapter != null) {
                View emptyView = fragment.getView();
                // the empty label stays only when both the new and the present list are empty
                ((TextView) (emptyView != null ? emptyView.findViewById(R.id.tv_noNotes) : null))
                        .setVisibility(!list.isEmpty() || notesAdapter.getNotesList().size() != 0 ? View.GONE : View.VISIBLE);
                // Appends rather than replaces, so an item emitted twice is listed twice; the
                // adapter is notified afterwards because its list was changed directly.
                notesAdapter.getNotesList().addAll(list);
                notesAdapter.notifyDataSetChanged();
            }
        }
    }
}
