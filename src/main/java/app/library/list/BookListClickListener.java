package app.library.list;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Captures the row position and the whole book list at bind time. The click handler receives both,
 * not only the clicked book.
 */
public final class BookListClickListener implements View.OnClickListener {
    public final BooksAdapter.BookViewHolder owner;
    public final int position;
    public final List books;

    public BookListClickListener(BooksAdapter.BookViewHolder owner, int position, List books) {
        this.owner = owner;
        this.position = position;
        this.books = books;
    }

    @Override
    public final void onClick(View view) {
        BooksAdapter.BookViewHolder this$0 = this.owner;
        int position = this.position;
        List booksList = this.books;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(booksList, "$booksList");
        this$0.bookClickAction.onBookClick(position, booksList);
    }
}
