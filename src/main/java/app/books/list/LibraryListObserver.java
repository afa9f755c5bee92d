/*
 * Applies a new list of book ids. It clears the fragment's book state, resets updatedIds to null,
 * and then hands the ids to the BooksListViewModel. A null list does nothing.
 */
package app.books.list;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import java.util.List;

public final class LibraryListObserver implements Observer {

  public final BooksFragment fragment;

  public LibraryListObserver(BooksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object it) {
    BooksFragment fragment = this.fragment;
    List bookIds = (List) it;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (bookIds != null) {
      fragment.clearBooksState();
      fragment.getViewModel().getUpdatedIds().setValue(null);
      // The ids are set last, after the old state and updatedIds have been cleared.
      fragment.getBooksListViewModel().setBookIds(bookIds);
    }

  }
}
