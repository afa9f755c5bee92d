/*
 * Refreshes a single row of the fragment's rv_books list when the view model posts a changed
 * position. After redrawing the row, it resets that LiveData to null so the same position is not
 * handled again.
 */
package app.books.list;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

public final class AdapterItemChangedObserver implements Observer {

  public final BooksFragment fragment;

  public AdapterItemChangedObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    Number changedPosition = (Integer) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Null is the reset value written below, so it triggers nothing.
    if (changedPosition != null) {
      int position = changedPosition.intValue();
      View view = fragment.getView();
      RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_books))).getAdapter();
      if (adapter != null) {
        adapter.notifyItemChanged(position, null);
      }

      // The reset happens even when the adapter is missing. A position is therefore consumed once,
      // whether or not a row was redrawn.
      fragment.getViewModel().getAdapterChanged().setValue(null);
    }

  }
}
