/*
 * Applies single-section updates from the bookstore view model to the list held by the library
 * RecyclerView's LibraryAdapter. Each update pairs a section position with an item. A non-null
 * item takes the entry at that position, or is appended when the position is past the end. A null
 * item removes the entry whose title matches the name of the section type at that position.
 * Updates are dropped while the fragment has no view or the list has no LibraryAdapter.
 */
package app.bookstore.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.Observer;

import app.library.list.LibraryAdapter;
import app.library.list.LibraryItem;

import com.ketabonline.R;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel;

public final class LibraryItemObserver implements Observer {
    public final LibraryFragment fragment;

    public LibraryItemObserver(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object objPair) {
        LibraryFragment this$0 = this.fragment;
        Pair pair = (Pair) objPair;
        int defaultValue = LibraryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (pair != null) {
            View view = this$0.getView();
            RecyclerView.Adapter rvAdapter = null;
            // getView is null before the view is created and after it is destroyed, and the update
            // is then skipped.
            RecyclerView rv_libraryItems = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_libraryItems));
            if (rv_libraryItems != null) {
                rvAdapter = rv_libraryItems.getAdapter();
            }

            LibraryAdapter rvLibraryAdapter = null;
            if (rvAdapter instanceof LibraryAdapter) {
                rvLibraryAdapter = (LibraryAdapter) rvAdapter;
            }

            if (rvLibraryAdapter != null) {
                int position = ((Number) pair.getFirst()).intValue();
                LibraryItem item = (LibraryItem) pair.getSecond();
                Unit u = null;
                if (item != null) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    // replaced is decided before anything is removed. With 3 items, position 1
                    // removes and reinserts at 1, leaving 3 items. Position 5 removes nothing and
                    // appends at index 3, which is then reported as an insertion at 3.
                    boolean replaced = position < rvLibraryAdapter.getLibraryItems().size();
                    if (replaced) {
                        rvLibraryAdapter.getLibraryItems().remove(position);
                    }

                    // After a removal the position is again below the size, so the item returns to
                    // its old index; only positions past the end append.
                    if (position >= rvLibraryAdapter.getLibraryItems().size()) {
                        rvLibraryAdapter.getLibraryItems().add(item);
                    } else {
                        rvLibraryAdapter.getLibraryItems().add(position, item);
                    }
                    // An existing position keeps the list size, so that row is reported as changed,
                    // as is a first item, which takes the empty list's row; any other appended item
                    // is reported as inserted at its actual index.
                    if (replaced || rvLibraryAdapter.getLibraryItems().size() == 1) {
                        rvLibraryAdapter.notifyItemChanged(replaced ? position : 0);
                    } else {
                        rvLibraryAdapter.notifyItemInserted(rvLibraryAdapter.getLibraryItems().size() - 1);
                    }
                    u = Unit.INSTANCE;
                }
                // no item for this position: drop the section's entry from the list
                if (u == null) {
                    // The position indexes SectionType in declared order, so position 0 looks for
                    // the item titled with the first constant's name.
                    String sectionName = BookstoreViewModel.SectionType.values()[position].name();
                    Iterator<LibraryItem> iterator = rvLibraryAdapter.getLibraryItems().iterator();
                    LibraryItem sectionItem = null;
                    while (iterator.hasNext()) {
                        LibraryItem candidate = iterator.next();
                        if (Intrinsics.areEqual(candidate.getTitle(), sectionName)) {
                            sectionItem = candidate;
                            break;
                        }
                    }

                    // No entry with that title means the section is already gone, so nothing is
                    // removed or redrawn.
                    if (sectionItem == null) {
                        return;
                    }
                    int index = rvLibraryAdapter.getLibraryItems().indexOf(sectionItem);
                    rvLibraryAdapter.getLibraryItems().remove(index);
                    rvLibraryAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
