/*
 * On each non-null list emission, launches SaveSearchKeywordCoroutine in the search view model's
 * scope with its flag set to true.
 */
package app.library.books.callbacks;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import app.search2.SaveSearchKeywordCoroutine;
import app.search2.SearchViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ListRefreshObserver implements Observer {
    public final SearchResultsFragment2 fragment;

    public ListRefreshObserver(SearchResultsFragment2 searchResultsFragment2) {
        this.fragment = searchResultsFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        if (list != null) {
            SearchViewModel viewModel = this.fragment.getViewModel();
            // The save click passes false for the same coroutine; this path passes true and runs
            // whenever a list arrives, with no user action.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> new SaveSearchKeywordCoroutine(viewModel, true).run(continuation));
        }
    }
}
