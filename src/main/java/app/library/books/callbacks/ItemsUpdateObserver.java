/*
 * Treats any non-null Integer emission as a trigger to refresh the results. It copies the books
 * view model's selected filter items into the results view model as tab items, then launches a
 * ReloadBooksResultsCoroutine in the results view model's scope.
 */
package app.library.books.callbacks;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import app.search.filter.FilterItem;
import app.search.filter.FilterViewModel;
import app.search2.ReloadBooksResultsCoroutine;
import app.search2.SearchViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ItemsUpdateObserver implements Observer {
    public final SearchResultsFragment fragment;

    public ItemsUpdateObserver(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment fragment = this.fragment;
        // The Integer's value is never read; only whether it is null matters.
        Number number = (Integer) obj;
        if (number != null) {
            SearchViewModel viewModel = fragment.getResultsViewModel();
            ArrayList<FilterItem> updatedItems = fragment.getBooksViewModel().getSelectedItems();
            // The tab items are set synchronously before the launch, so they are already in place
            // when the reload coroutine starts.
            viewModel.setTabItems(updatedItems);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> new ReloadBooksResultsCoroutine(viewModel).run(continuation));
        }
    }
}
