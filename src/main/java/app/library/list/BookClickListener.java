/*
 * When the row is clicked, passes the book bound to a current-books row to that row holder's
 * action; the clicked view is not used. The book is fixed at construction, so each newly bound
 * book needs its own listener.
 */
package app.library.list;

import android.view.View;

import app.reader.model.Book;

import kotlin.jvm.internal.Intrinsics;

public final class BookClickListener implements View.OnClickListener {
    public final CurrentBooksAdapter.CurrentBookViewHolder owner;
    public final Book book;

    public BookClickListener(CurrentBooksAdapter.CurrentBookViewHolder owner, Book book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        CurrentBooksAdapter.CurrentBookViewHolder this$0 = this.owner;
        Book book = this.book;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(book, "$book");
        this$0.getAction().invoke(book);
    }
}
