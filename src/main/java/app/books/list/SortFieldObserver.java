/*
 * Applies a newly chosen sort field. It picks a sort direction from the field and, only if the
 * field differs from the view model's current one, stores both and refreshes the books. Casual
 * lists are re-filtered and re-sorted in memory; other lists are reloaded by user list type, or
 * fully reloaded.
 */
package app.books.list;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import java.util.List;
import java.util.Objects;

import app.books.BooksListType;
import app.books.SortDirection;
import app.books.SortField;
import app.api.model.BookWrapper;
import app.book.parts.listeners.BookItemsAdapter;

public final class SortFieldObserver implements Observer {

  public final BooksFragment fragment;

  public SortFieldObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    SortField sortField = (SortField) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (sortField != null) {
      SortDirection direction;
      // Fields that map to 1 in sortFieldOrdinals sort ascending, and every other field sorts
      // descending.
      switch (BooksFragment.SwitchMaps.sortFieldOrdinals[sortField.ordinal()]) {
        case 1:
          direction = SortDirection.ASC;
          break;
        default:
          direction = SortDirection.DESC;
          break;
      }

      // Choosing the current field again does nothing: there is no reload and the direction stays
      // as it was.
      if (fragment.getViewModel().getSortField().getValue() != sortField) {
        BooksViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(sortField, "sortField");
        Intrinsics.checkNotNullParameter(direction, "direction");
        viewModel.getSortField().setValue(sortField);
        // The field and direction are both set before the sorting or loading below runs.
        viewModel.sortDirection = direction;
        if (viewModel.isCasualBooksList()) {
          BookItemsAdapter<BookWrapper> bookItems = viewModel.getBooks().getValue();
          if (bookItems != null) {
            List<BookWrapper> list = bookItems.getItems();
            // The items are filtered first, then sorted, and the result replaces the books
            // LiveData value.
            viewModel.getBooks().setValue(viewModel.toBookItems(viewModel.sortBooks(viewModel.filterBooks(list))));
          }
        } else {
          BooksListType userBooksType = viewModel.getUserBooksType();
          BooksListType loadedType = null;
          if (userBooksType != null) {
            // An invalid type falls through to reloadBooks(true, false), the same as a missing
            // one.
            if (!viewModel.isValidFilter(userBooksType)) {
              userBooksType = null;
            }
            if (userBooksType != null) {
              viewModel.loadBooks(userBooksType);
              loadedType = userBooksType;
            }
          }
          if (loadedType == null) {
            viewModel.reloadBooks(true, false);
          }
        }
      }
    }

  }
}
