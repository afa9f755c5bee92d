package app.books.list;

import android.view.View;

import app.ui.util.AppExtensionsKt;

/**
 * Shows the emitted integer in a snackbar on the given view, then refreshes the books.
 */
public final class ItemHighlightObserver implements t.q.c0_2 {

  public final View view;

  public final BooksFragment fragment;

  public ItemHighlightObserver(View view, BooksFragment fragment) {
    this.view = view;
    this.fragment = fragment;
  }

  @Override
  public final void d(Object it) {
    View view = this.view;
    BooksFragment fragment = this.fragment;
    Number message = (Integer) it;
    BooksFragment.Companion companion = BooksFragment.Companion;
    l.z.c.j.e(view, "$view");
    l.z.c.j.e(fragment, "this$0");
    // A null value shows nothing and skips the refresh.
    if (message != null) {
      AppExtensionsKt.showOceanSnackbar(view, message.intValue());
      BooksViewModel viewModel = fragment.getViewModel();
      viewModel.refresh();
    }

  }
}
