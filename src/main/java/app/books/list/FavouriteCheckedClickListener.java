/*
 * Binds the favourite button of the edit actions to the BooksFragment. The BooksViewModel is
 * fetched from the fragment at click time, and requireNonNull throws if it is missing.
 */
package app.books.list;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.Objects;

/**
 * Each click marks the checked books as favourites through the fragment's view model.
 */
public final class FavouriteCheckedClickListener implements View.OnClickListener {

  public final BooksFragment fragment;

  public FavouriteCheckedClickListener(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    BooksFragment fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    BooksViewModel viewModel = fragment.getViewModel();
    Objects.requireNonNull(viewModel);
    viewModel.favoriteChecked();
  }
}
