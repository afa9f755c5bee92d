/*
 * Opens the book-details bottom sheet when the view model posts a selected list position. The
 * position is first stored as the current index in the BooksListViewModel. A new
 * BookDetailsBottomSheetFragment is then added over android.R.id.content on the parent fragment
 * manager and placed on the back stack. Last, the selection LiveData is reset to null.
 */
package app.books.list;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import app.ui.bookdetails.BookDetailsBottomSheetFragment;

public final class BookDetailsObserver implements Observer {

  public final BooksFragment fragment;

  public BookDetailsObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    Number selected = (Integer) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Null is the reset value written at the end, so a cleared selection opens nothing.
    if (selected != null) {
      int itemIndex = selected.intValue();
      // Stored before the sheet is added, so the index is in place by the time the sheet is shown.
      fragment.getBooksListViewModel().setCurrentIndex(itemIndex);
      FragmentManager fragmentManager = fragment.getParentFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
      BookDetailsBottomSheetFragment bottomSheet = new BookDetailsBottomSheetFragment();
      String tag = "my.gardatra.grandlibrary.ui.book.bookDetails.BookDetailsBottomSheet";
      Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
      Intrinsics.checkNotNullParameter(bottomSheet, "fragment");
      Intrinsics.checkNotNullParameter(tag, "tag");
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
      // Putting the transaction on the back stack under this tag lets a back press pop the sheet.
      transaction.addToBackStack(tag);
      transaction.add(android.R.id.content, bottomSheet, tag);
      Intrinsics.checkNotNullExpressionValue(transaction, "add(frameId, fragment, tag)");
      transaction.commit();
      // LiveData hands its last value to new observers. Clearing the selection stops the sheet
      // from opening again on re-subscription.
      fragment.getViewModel().getSelectedPosition().setValue(null);
    }

  }
}
