/*
 * Handles a button click on a swiped row: the clicked position selects a book from the callback's
 * book list, and that book is passed to the callback's delete action.
 */
package app.bookstore.library;

import kotlin.jvm.internal.Intrinsics;
import app.reader.model.Book;
import app.swipe.OnButtonClickListener;

public final class ItemClickHandler implements OnButtonClickListener {

    public final SwipeToDeleteBooksCallback owner;

    @Override // app.swipe.OnButtonClickListener
    public final void onClick(int i) {
        SwipeToDeleteBooksCallback owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Book book = owner.getBooks().get(i);
        owner.getDeleteAction().invoke(book);
    }

    public ItemClickHandler(SwipeToDeleteBooksCallback swipeToDeleteBooksCallback) {
        this.owner = swipeToDeleteBooksCallback;
    }
}
