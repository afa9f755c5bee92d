package app.books.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import app.book.parts.listeners.BooksAdapter;

/**
 * For an emitted book id, passes the id to the list view model's setBookIds and drops that book's
 * row from the adapter.
 */
public final class BookUpdateObserver implements t.q.c0_2 {

  public final BooksFragment fragment;

  public BookUpdateObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void d(Object it) {
    BooksFragment fragment = this.fragment;
    Number bookIdValue = (Long) it;
    BooksFragment.Companion companion = BooksFragment.Companion;
    l.z.c.j.e(fragment, "this$0");
    if (bookIdValue != null) {
      long id = bookIdValue.longValue();
      fragment.getBooksListViewModel().setBookIds(b.e.a.c.a.z3(id));
      View view = fragment.W;
      RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_books));
      // Without the list or its adapter, only the view model is updated.
      if (recyclerView != null) {
        BooksAdapter booksAdapter = fragment.getBooksAdapter(recyclerView);
        if (booksAdapter != null) {
          booksAdapter.removeBook(id);
        }
      }
    }

  }
}
