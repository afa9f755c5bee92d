/*
 * When the view model posts a message resource id, shows it in a snackbar on the view given at
 * construction, then refreshes the BooksViewModel.
 */
package app.books.list;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.view.View;

import app.ui.util.AppExtensionsKt;

public final class ItemHighlightObserver implements Observer {

  public final View view;

  public final BooksFragment fragment;

  public ItemHighlightObserver(View view, BooksFragment fragment) {
    this.view = view;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    View view = this.view;
    BooksFragment fragment = this.fragment;
    Number message = (Integer) it;
    Intrinsics.checkNotNullParameter(view, "$view");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Null means no message, so there is neither a snackbar nor a refresh.
    if (message != null) {
      AppExtensionsKt.showOceanSnackbar(view, message.intValue());
      BooksViewModel viewModel = fragment.getViewModel();
      viewModel.refresh();
    }

  }
}
