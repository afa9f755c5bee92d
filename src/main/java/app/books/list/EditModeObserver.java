/*
 * Switches the book list in and out of selection mode when the edit-mode flag changes. The
 * BooksAdapter of rv_books receives the flag and is redrawn, and the bottom_edit_actions bar is
 * shown or hidden to match. A null flag changes nothing.
 */
package app.books.list;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import app.book.parts.listeners.BooksAdapter;

public final class EditModeObserver implements Observer {

  public final BooksFragment fragment;

  public EditModeObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    Boolean editMode = (Boolean) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (editMode != null) {
      boolean visible = editMode;
      View view = fragment.getView();
      BooksAdapter booksAdapter;
      RecyclerView.Adapter adapter = ((RecyclerView) (view != null ? view.findViewById(R.id.rv_books) : null)).getAdapter();
      // Any other adapter type is left untouched, but the action bar below still follows the flag.
      if (adapter instanceof BooksAdapter) {
        booksAdapter = (BooksAdapter) adapter;
      } else {
        booksAdapter = null;
      }

      if (booksAdapter != null) {
        booksAdapter.setSelectMode(visible);
        booksAdapter.notifyDataSetChanged();
      }

      // 0 and 8 are View.VISIBLE and View.GONE. Leaving edit mode therefore removes the bar from
      // the layout instead of only hiding it.
      View view2 = fragment.getView();
      ((LinearLayout) (view2 != null ? view2.findViewById(R.id.bottom_edit_actions) : null)).setVisibility(visible ? 0 : 8);
    }

  }
}
