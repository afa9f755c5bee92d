/*
 * Responds to a new count of active filters. It restyles the tv_filter label, copies the filter
 * view model's selected items into the books view model's active filter list, and refreshes the
 * books. Casual lists are filtered and sorted in memory from the current items. Other lists are
 * loaded again for the user's list type, or fully reloaded when no valid type exists.
 */
package app.books.list;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ketabonline.R;

import app.api.model.BookWrapper;
import app.book.parts.listeners.BookItemsAdapter;
import app.books.BooksListType;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class FilterCountObserver implements Observer {

  public final BooksFragment fragment;

  public FilterCountObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    Number count = (Integer) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (count != null) {
      int filterCount = count.intValue();
      View view = fragment.getView();
      BooksListType loadedType = null;
      TextView filterView = (TextView) (view != null ? view.findViewById(R.id.tv_filter) : null);
      // For example, a count of 2 gives ic_filter_active with purpley text, and a count of 0 gives
      // ic_filter with black text.
      int filterDrawable = filterCount > 0 ? R.drawable.ic_filter_active : R.drawable.ic_filter;
      filterView.setTextColor(ContextCompat.getColor(filterView.getContext(), filterCount > 0 ? R.color.purpley : R.color.black));
      filterView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(filterView.getContext(), filterDrawable), null, null, null);
      BooksViewModel viewModel = fragment.getViewModel();
      Collection filterItems = fragment.getFilterViewModel().getSelectedItems();
      Objects.requireNonNull(viewModel);
      Intrinsics.checkNotNullParameter(filterItems, "filterItems");
      // Clearing before adding makes the list mirror the current selection instead of growing with
      // each change.
      viewModel.getActiveFilterList().clear();
      viewModel.getActiveFilterList().addAll(filterItems);
      Log.d("-filter",
          "updateFilterList() isCasualBooksList: " + viewModel.isCasualBooksList() + ", userBooksType: " + viewModel.getUserBooksType()
          + ", filterItemsCount = " + filterItems.size());
      if (viewModel.isCasualBooksList()) {
        BookItemsAdapter<BookWrapper> bookItems = viewModel.getBooks().getValue();
        // A null current value leaves the list untouched.
        if (bookItems != null) {
          List<BookWrapper> list = bookItems.getItems();
          // filterBooks runs before sortBooks, so only the kept books are sorted, and the result
          // replaces the books LiveData value.
          viewModel.getBooks().setValue(viewModel.toBookItems(viewModel.sortBooks(viewModel.filterBooks(list))));
        }
      } else {
        BooksListType userBooksType = viewModel.getUserBooksType();
        if (userBooksType != null) {
          // An invalid type is treated the same as a missing one.
          if (!viewModel.isValidFilter(userBooksType)) {
            userBooksType = null;
          }
          if (userBooksType != null) {
            viewModel.loadBooks(userBooksType);
            loadedType = userBooksType;
          }
        }
        // loadedType stays null when the type is missing or invalid, and both cases fall back to a
        // full reload.
        if (loadedType == null) {
          viewModel.reloadBooks(true, false);
        }
      }
    }

  }
}
