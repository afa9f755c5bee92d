package app.books.list;

import android.view.View;

import java.util.Objects;

/**
 * Each click starts a RefreshCoroutine on the fragment's view model.
 */
public final class RefreshClickListener implements View.OnClickListener {

  public final BooksFragment fragment;

  public RefreshClickListener(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    BooksFragment fragment = this.fragment;
    BooksFragment.Companion companion = BooksFragment.Companion;
    l.z.c.j.e(fragment, "this$0");
    BooksViewModel viewModel = fragment.getViewModel();
    // A missing view model throws here, before anything is launched.
    Objects.requireNonNull(viewModel);
    l.a.a.a.v0.m.j1.c.R(t.n.a.k(viewModel), null, null, new RefreshCoroutine(viewModel, null), 3, null);
  }
}
