package app.library.books.callbacks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.search2.SaveSearchKeywordCoroutine;
import app.search2.SearchViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Refresh button: saves the search keyword with flag false.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final SearchResultsFragment fragment;

    public RefreshClickListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchViewModel viewModel = this.fragment.getResultsViewModel();
        // Launched in the view model's scope, so the work is tied to the view model, not to the
        // fragment's view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> new SaveSearchKeywordCoroutine(viewModel, false).run(continuation));
    }
}
