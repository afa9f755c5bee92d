package app.books.list;

import app.ui.bookdetails.BookDetailsBottomSheetFragment;

/**
 * Opens the book details sheet for the selected index.
 */
public final class BookDetailsObserver implements t.q.c0_2 {

  public final BooksFragment fragment;

  public BookDetailsObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void d(Object it) {
    BooksFragment fragment = this.fragment;
    Number selected = (Integer) it;
    BooksFragment.Companion companion = BooksFragment.Companion;
    l.z.c.j.e(fragment, "this$0");
    if (selected != null) {
      int itemIndex = selected.intValue();
      // The index is set before the sheet is added.
      fragment.getBooksListViewModel().setCurrentIndex(itemIndex);
      t.n.c.b0_2 fragmentManager = fragment.z();
      l.z.c.j.d(fragmentManager, "parentFragmentManager");
      BookDetailsBottomSheetFragment bottomSheet = new BookDetailsBottomSheetFragment();
      String tag = "my.gardatra.grandlibrary.ui.book.bookDetails.BookDetailsBottomSheet";
      l.z.c.j.e(fragmentManager, "<this>");
      l.z.c.j.e(bottomSheet, "fragment");
      l.z.c.j.e(tag, "tag");
      t.n.c.a transaction = new t.n.c.a(fragmentManager);
      l.z.c.j.d(transaction, "beginTransaction()");
      transaction.c(tag);
      // The sheet goes over android.R.id.content under a fixed tag.
      transaction.f(android.R.id.content, bottomSheet, tag, 1);
      l.z.c.j.d(transaction, "add(frameId, fragment, tag)");
      transaction.d();
      // Resets the value to null, which the check above skips.
      fragment.getViewModel().selectedPosition.l(null);
    }

  }
}
