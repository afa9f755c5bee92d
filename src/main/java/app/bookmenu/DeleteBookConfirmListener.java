/*
 * Positive-button handler of the delete-book dialog. It finishes the hosting activity, then
 * launches removeBookContinuation for the current book id in the books view model's
 * viewModelScope. The activity and sheet are captured at construction, so the handler uses those
 * references rather than looking them up when clicked.
 */
package app.bookmenu;

import android.app.Activity;
import android.content.DialogInterface;

import app.books.list.BooksViewModel;
import app.books.list.RemoveBookContinuationKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class DeleteBookConfirmListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final BookMenuSheet fragment;

    public DeleteBookConfirmListener(FragmentActivity activity, BookMenuSheet bookMenuBottomSheet) {
        this.activity = activity;
        this.fragment = bookMenuBottomSheet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        Activity it = this.activity;
        BookMenuSheet this$0 = this.fragment;
        int i3 = BookMenuSheet.ZERO;
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Leave the reader, then remove the book in the background
        it.finish();
        BooksViewModel booksViewModel = this$0.getBooksViewModel();
        // The id is read into a local before launch, so the coroutine removes the book that was
        // open at click time.
        long currentBookId = this$0.getMenuViewModel().getCurrentBookId();
        Objects.requireNonNull(booksViewModel);
        // Removal runs asynchronously. This handler neither waits for it nor reports its result.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(booksViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> RemoveBookContinuationKt.removeBookContinuation(booksViewModel, currentBookId, cont));
    }
}
