/*
 * Handles a BookAuthor published by the menu view model. It takes the first author in the list and
 * writes that author's id into the books view model's scroll position, then sets bookAuthors back
 * to null. An empty author list skips the id step, but the value is still cleared.
 */
package app.bookmenu;

import android.util.Log;

import app.author.Author;
import app.books.list.BooksViewModel;
import app.reader.model.BookAuthor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class BookMenuAuthorObserver implements Observer {
    public final BookMenuSheet fragment;

    public BookMenuAuthorObserver(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        BookMenuSheet this$0 = this.fragment;
        BookAuthor bookAuthor = (BookAuthor) obj;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (bookAuthor != null) {
            Log.d("BookMenuBottomSheet", Intrinsics.stringPlus("authors: ", bookAuthor.getAuthors()));
            List<Author> list = bookAuthor.getAuthors();
            // The double negation turns an empty list into null so the next check skips it. For a
            // list [A, B], only A's id is used, through get(0).
            if (!(!list.isEmpty())) {
                list = null;
            }
            // Open the first author's details
            if (list != null) {
                Author author = list.get(0);
                // The first element itself may be null; then no id is published.
                if (author != null) {
                    BooksViewModel booksViewModel = this$0.getBooksViewModel();
                    int id = author.getId();
                    booksViewModel.getScrollPosition().setValue(Integer.valueOf(id));
                }
            }
            // Cleared in every non-null case so the same BookAuthor is not handled twice. A later
            // null delivery is ignored by the outer check.
            this$0.getMenuViewModel().bookAuthors.setValue(null);
        }
    }
}
