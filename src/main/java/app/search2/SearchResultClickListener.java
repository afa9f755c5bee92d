/*
 * Click handler for one search-result row: it logs the result's title under the 'search' tag and
 * publishes the result as the view model's header item.
 */
package app.search2;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultClickListener implements View.OnClickListener {
  public final SearchViewModel viewModel;

  public final SearchResult searchResult;

  public SearchResultClickListener(SearchViewModel searchViewModel, SearchResult searchResult) {
    this.viewModel = searchViewModel;
    this.searchResult = searchResult;
  }

  @Override
  public final void onClick(View view) {
      SearchViewModel searchViewModel = this.viewModel;
      SearchResult searchResult = this.searchResult;
      Intrinsics.checkNotNullParameter(searchViewModel, "$viewModel");
      Intrinsics.checkNotNullParameter(searchResult, "$searchResult");
      Intrinsics.checkNotNullParameter(searchResult, "searchResult");
      Log.d("search", Intrinsics.stringPlus("openSearchResult ", searchResult.getTitle()));
      // SearchResultObserver watches this LiveData, opens the search results, and then resets the
      // value to null.
      searchViewModel.getHeaderItem().setValue(searchResult);
  }
}
