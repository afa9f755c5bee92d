/*
 * Reacts to a single book id from the view model. The id goes to the BooksListViewModel as a
 * one-element list, and the matching book is removed from the BooksAdapter of rv_books. The
 * adapter is left alone when the view or a BooksAdapter is absent.
 */
package app.books.list;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import app.book.parts.listeners.BooksAdapter;

public final class BookUpdateObserver implements Observer {

  public final BooksFragment fragment;

  public BookUpdateObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    Number bookIdValue = (Long) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (bookIdValue != null) {
      long id = bookIdValue.longValue();
      // setBookIds takes a list, so the id is wrapped: 42 becomes [42].
      fragment.getBooksListViewModel().setBookIds(CollectionsKt.listOf(id));
      View view = fragment.getView();
      RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_books));
      if (recyclerView != null) {
        BooksAdapter booksAdapter = fragment.getBooksAdapter(recyclerView);
        if (booksAdapter != null) {
          booksAdapter.removeBook(id);
        }
      }
    }

  }
}
