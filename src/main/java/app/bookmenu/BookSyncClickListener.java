/*
 * Starts toggleBookFavourite for the current book in the menu view model's viewModelScope, then
 * dismisses the menu. With no current book nothing is launched, but the menu still closes.
 */
package app.bookmenu;

import android.view.View;

import app.book.viewmodel.BookViewModel;
import app.book.viewmodel.ToggleBookFavouriteKt;
import app.reader.model.Book;

import kotlin.jvm.internal.Intrinsics;

public final class BookSyncClickListener implements View.OnClickListener {
    public final BookMenuSheet fragment;

    public BookSyncClickListener(BookMenuSheet bookMenuBottomSheet) {
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        BookMenuSheet this$0 = this.fragment;
        int i2 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BookViewModel menuViewModel = this$0.getMenuViewModel();
        Book book = menuViewModel.currentBook;
        if (book != null) {
            // The coroutine belongs to the view model's scope, not to this sheet. It keeps running
            // after dismiss and is cancelled only when the view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(menuViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> ToggleBookFavouriteKt.toggleBookFavourite(menuViewModel, book, cont));
        }
        this$0.dismiss();
    }
}
