/*
 * Reports a click on a horizontal-list book by calling the holder's book-click action with the
 * position and the list captured when the listener was made. The list is held by reference, so
 * changes made to it after construction are seen by the action. The holder and list must not be
 * null.
 */
package app.library.list;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookListClickListener implements View.OnClickListener {
    public final HorizontalBooksAdapter.HorizontalBooksVH owner;
    public final int position;
    public final List books;

    public BookListClickListener(HorizontalBooksAdapter.HorizontalBooksVH owner, int position, List books) {
        this.owner = owner;
        this.position = position;
        this.books = books;
    }

    @Override
    public final void onClick(View view) {
        HorizontalBooksAdapter.HorizontalBooksVH this$0 = this.owner;
        int position = this.position;
        List booksList = this.books;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(booksList, "$booksList");
        this$0.getBookClickAction().invoke(Integer.valueOf(position), booksList);
    }
}
