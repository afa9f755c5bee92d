/*
 * Updates the progress of one book part in the bottom sheet's part list when a download starts.
 * The emitted pair carries a book id and an inner pair of part id and progress; the change is
 * applied only when the book id matches the sheet's "book_id" argument and the list's adapter is a
 * PartListAdapter. The matching part's wrapper gets the progress and the whole list is redrawn.
 */
package app.book.viewmodel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import androidx.lifecycle.Observer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

// Observer for download started
public final class DownloadStartedObserver implements Observer<Pair<? extends Long, ? extends Pair<? extends Integer, ? extends Integer>>> {
    private final BookPartsBottomSheet fragment;
    private final View view;

    public DownloadStartedObserver(BookPartsBottomSheet fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onChanged(Pair<? extends Long, ? extends Pair<? extends Integer, ? extends Integer>> pair) {
        if (pair != null) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                // Bundle.getLong returns 0 when the key is missing, so a sheet without the
                // argument matches only a book id of 0.
                Long longValue = bundle.getLong("book_id");
                Long valueOf = longValue;
                if (valueOf.equals(pair.getFirst())) {
                    RecyclerView recyclerView = view.findViewById(R.id.rv_book_parts);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    PartListAdapter partListAdapter = null;
                    if (adapter instanceof PartListAdapter) {
                        partListAdapter = (PartListAdapter) adapter;
                    }
                    if (partListAdapter != null) {
                        // Linear search for the first wrapper whose part id equals the inner
                        // pair's first value; -1 means no row matched and nothing is updated.
                        int positionToUpdate = -1;
                        int i = 0;
                        for (PartWrapper item : partListAdapter.getList()) {
                            if (item.getPart().getId() == pair.getSecond().getFirst()) {
                                positionToUpdate = i;
                                break;
                            }
                            i++;
                        }
                        if (positionToUpdate > -1) {
                            partListAdapter.getList().get(positionToUpdate).setProgress(pair.getSecond().getSecond());
                            Log.d("pdf", Intrinsics.stringPlus("download started, partId:", pair.getSecond().getFirst()));
                            partListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
}
