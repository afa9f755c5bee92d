/*
 * For the current book, starts getBookAuthorsCoroutine with the book's id in the menu view model's
 * viewModelScope. No result is handled here, and unlike most menu listeners it does not dismiss
 * the sheet, so the menu stays open while the lookup runs.
 */
package app.bookmenu;

import android.view.View;

import app.book.viewmodel.BookViewModel;
import app.book.viewmodel.GetBookAuthorsCoroutineKt;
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
        if (book != null) {
            BookViewModel menuViewModel = this$0.getMenuViewModel();
            // The id is copied before launch, so the coroutine uses the book that was current at
            // click time even if currentBook changes later.
            long bookId = book.getId();
            Objects.requireNonNull(menuViewModel);
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(menuViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> GetBookAuthorsCoroutineKt.getBookAuthorsCoroutine(menuViewModel, bookId, cont));
        }
    }
}
