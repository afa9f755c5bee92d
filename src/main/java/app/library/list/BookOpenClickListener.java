/*
 * On click, forwards its captured book to the current-book holder's action. This is the same
 * action BookClickListener calls, so both listeners reach one handler for a given holder.
 */
package app.library.list;

import android.view.View;

import app.reader.model.Book;

import kotlin.jvm.internal.Intrinsics;

public final class BookOpenClickListener implements View.OnClickListener {
    public final CurrentBooksAdapter.CurrentBookViewHolder owner;
    public final Book book;

    public BookOpenClickListener(CurrentBooksAdapter.CurrentBookViewHolder owner, Book book) {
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
