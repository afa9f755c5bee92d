/*
 * Applies a newly chosen sort field to the results view model. TITLE is sorted ascending and every
 * other field descending. A reload is launched only when the field differs from the current one.
 */
package app.library.books.callbacks;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.books.SortDirection;
import app.books.SortField;
import app.search2.ReloadBooksResultsCoroutine;
import app.search2.SearchViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SortObserver implements Observer {
    public final SearchResultsFragment fragment;

    public SortObserver(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsFragment fragment = this.fragment;
        SortField sortField = (SortField) obj;
        if (sortField != null) {
            SortDirection sortDirection;
            // Example: TITLE gives ASC; any other field, such as a date field, gives DESC.
            switch (sortField) {
                case TITLE:
                    sortDirection = SortDirection.ASC;
                    break;
                default:
                    sortDirection = SortDirection.DESC;
                    break;
            }
            // Choosing the field already in use changes nothing and starts no reload.
            if (fragment.getResultsViewModel().sortOrder != sortField) {
                SearchViewModel viewModel = fragment.getResultsViewModel();
                viewModel.sortOrder = sortField;
                viewModel.sortDirection = sortDirection;
                // Field and direction are stored before the launch, so the reload sees the new
                // order.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> new ReloadBooksResultsCoroutine(viewModel).run(continuation));
            }
        }
    }
}
