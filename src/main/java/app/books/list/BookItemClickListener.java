/*
 * Handles a row button click by asking the fragment's BooksViewModel to remove the clicked book
 * from the collection given by categoryId. The book id comes from the adapter's item list at the
 * clicked position.
 */
package app.books.list;

import app.swipe.OnButtonClickListener;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import app.book.parts.listeners.BookItemsAdapter;
import app.api.model.BookWrapper;

public final class BookItemClickListener implements OnButtonClickListener {

  public final BooksFragment fragment;

  public final BookItemsAdapter adapterData;

  /**
   * Fixed when the listener is built, so every click on this listener targets the same collection.
   */
  public final int categoryId;

  public BookItemClickListener(BooksFragment fragment, BookItemsAdapter adapterData, int categoryId) {
    this.fragment = fragment;
    this.adapterData = adapterData;
    this.categoryId = categoryId;
  }

  @Override
  public final void onClick(int position) {
    BooksFragment fragment = this.fragment;
    BookItemsAdapter adapterData = this.adapterData;
    int categoryId = this.categoryId;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    BooksViewModel viewModel = fragment.getViewModel();
    // position indexes adapterData's items directly, so it must be within that list at click time,
    // or get throws.
    long bookId = ((BookWrapper) adapterData.getItems().get(position)).getBook().getId();
    Objects.requireNonNull(viewModel);
    // The view model is read from the fragment on each click rather than stored here.
    viewModel.removeBookFromCollection(bookId, categoryId);
  }
}
