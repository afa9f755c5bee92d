/*
 * On click, starts TogglePageBookmarkCoroutine for the sheet's book view model and then closes the
 * sheet. The view model comes from the sheet at click time, and the coroutine runs in that view
 * model's scope.
 */
package app.bookmenu;

import android.view.View;

import app.book.viewmodel.BookViewModel;
import app.book.viewmodel.TogglePageBookmarkCoroutine;

public final class RetryClickListener implements View.OnClickListener {
    public final BookMenuSheet owner;

    public RetryClickListener(BookMenuSheet bookMenuSheet) {
        this.owner = bookMenuSheet;
    }

    @Override
    public final void onClick(View view) {
        BookMenuSheet owner = this.owner;
        BookViewModel viewModel = owner.getBookViewModel();
        // Runs the coroutine in the view model's scope, then closes the sheet
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new TogglePageBookmarkCoroutine(viewModel).invoke(cont));
        // launch returns at once, so the sheet is dismissed without waiting for the coroutine to
        // finish.
        owner.dismiss();
    }
}
