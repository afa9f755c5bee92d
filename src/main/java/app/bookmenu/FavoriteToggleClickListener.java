package app.bookmenu;

import android.view.View;

import app.book.viewmodel.BookViewModel;
import app.book.viewmodel.GetBookAuthorsCoroutine;
import app.reader.model.Book;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final BookMenuSheet fragment;

    public FavoriteToggleClickListener(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        BookMenuSheet this$0 = this.fragment;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Book book = this$0.getMenuViewModel().currentBook;
        // With no current book, nothing happens. Only the book id is passed to
        // GetBookAuthorsCoroutine.
        if (book != null) {
            BookViewModel menuViewModel = this$0.getMenuViewModel();
            long bookId = book.id;
            Objects.requireNonNull(menuViewModel);
            // No Q0 call in this listener, unlike most menu actions, so the sheet stays after the
            // click.
            l.a.a.a.v0.m.j1.c.R(t.n.a.k(menuViewModel), null, null, new GetBookAuthorsCoroutine(menuViewModel, bookId, null), 3, null);
        }
    }
}
