/*
 * Drives the search screen from a list of result pages. A non-null list starts a count load in the
 * search view model's scope and builds a new BookSearchResultsAdapter from the keyword, the pages,
 * the current book's diacritics setting and a PageSelectListener. It stores that adapter for later
 * appends, swaps in a scroll listener bound to this list, and shows the results area in place of
 * the initial content. A null list resets the screen.
 */
package app.search;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import app.settings2.BookPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class SearchResultsObserver implements Observer {
    public final BookSearchFragment fragment;

    public SearchResultsObserver(BookSearchFragment bookSearchFragment) {
        this.fragment = bookSearchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // unit is set only in the non-null branch, so null selects the reset path below.
        Unit unit;
        BookSearchFragment this$0 = this.fragment;
        List keyword = (List) obj;
        int i2 = BookSearchFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (keyword != null) {
            BookSearchViewModel searchViewModel = this$0.getSearchViewModel();
            Objects.requireNonNull(searchViewModel);
            // The total count loads asynchronously in the view model's scope and is not awaited
            // before the adapter is built.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SearchResultsCountLoader(searchViewModel).invoke(continuation));
            View view = this$0.getView();
            RecyclerView rv_searchResults = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_searchResults));
            // The cast requires the emitted list to be an ArrayList; any other List type fails
            // here with ClassCastException. The diacritics setting is read once, for the book
            // current at this moment.
            BookSearchResultsAdapter adapter = new BookSearchResultsAdapter(this$0.getSearchViewModel().searchKeyword.getValue(), (ArrayList) keyword, ((BookPreferences) this$0.appPreferencesLazy.getValue()).isShowDiacritics(this$0.getSharedViewModel().getCurrentBookId()), new PageSelectListener(this$0));
            // Kept on the fragment so SearchListObserver can append later pages to this same
            // adapter.
            this$0.resultsAdapter = adapter;
            rv_searchResults.setAdapter(adapter);
            // The active scroll listener is stored as a tag under the RecyclerView's own id, so
            // each new result list can remove the previous one. Without this, listeners from
            // earlier searches would pile up and all react to scrolling.
            Object previousListener = rv_searchResults.getTag(R.id.rv_searchResults);
            if (previousListener instanceof RecyclerView.OnScrollListener) {
                rv_searchResults.removeOnScrollListener((RecyclerView.OnScrollListener) previousListener);
            }
            // The new listener captures this list, so paging follows the latest search only.
            SearchScrollListener recyclerView = new SearchScrollListener(this$0, keyword);
            rv_searchResults.addOnScrollListener(recyclerView);
            rv_searchResults.setTag(R.id.rv_searchResults, recyclerView);
            // The results container becomes visible and initialContent becomes GONE, so only one
            // of the two areas takes layout space.
            View view2 = this$0.getView();
            ((NestedScrollView) (view2 == null ? null : view2.findViewById(R.id.searchResultsContainer))).setVisibility(0);
            View view3 = this$0.getView();
            ((NestedScrollView) (view3 == null ? null : view3.findViewById(R.id.initialContent))).setVisibility(8);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // Search was reset: clear the field and show the initial content again
        if (unit == null) {
            // The three steps undo the non-null branch: the field is cleared, the results are
            // hidden and the initial content is shown.
            View view4 = this$0.getView();
            ((EditText) (view4 == null ? null : view4.findViewById(R.id.et_search))).getText().clear();
            View view5 = this$0.getView();
            ((NestedScrollView) (view5 == null ? null : view5.findViewById(R.id.searchResultsContainer))).setVisibility(8);
            View view6 = this$0.getView();
            ((NestedScrollView) (view6 == null ? null : view6.findViewById(R.id.initialContent))).setVisibility(0);
        }
    }
}
