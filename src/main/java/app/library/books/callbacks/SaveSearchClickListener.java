/*
 * Each click on the save button launches a new SaveSearchKeywordCoroutine with false in the
 * results view model's scope. The save runs in that view model's coroutine scope, so it is
 * cancelled when the view model is cleared rather than when the view goes away.
 */
package app.library.books.callbacks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.search2.SaveSearchKeywordCoroutine;
import app.search2.SearchViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Save button: saves the search keyword as the user's own, not as a recent one.
 */
public final class SaveSearchClickListener implements View.OnClickListener {
    public final SearchResultsFragment fragment;

    public SaveSearchClickListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchViewModel viewModel = this.fragment.getResultsViewModel();
        // Nothing here stops repeated clicks from launching several saves at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> new SaveSearchKeywordCoroutine(viewModel, false).run(continuation));
    }
}
