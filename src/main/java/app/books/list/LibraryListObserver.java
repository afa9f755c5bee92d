package app.books.list;

import java.util.List;

/**
 * Replaces the shown library with the emitted book ids.
 */
public final class LibraryListObserver implements t.q.c0_2 {

  public final BooksFragment fragment;

  public LibraryListObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void d(Object it) {
    BooksFragment fragment = this.fragment;
    List bookIds = (List) it;
    BooksFragment.Companion companion = BooksFragment.Companion;
    l.z.c.j.e(fragment, "this$0");
    if (bookIds != null) {
      // Old state and updatedIds are cleared before the new ids are set.
      fragment.clearBooksState();
      fragment.getViewModel().updatedIds.l(null);
      fragment.getBooksListViewModel().setBookIds(bookIds);
    }

  }
}
