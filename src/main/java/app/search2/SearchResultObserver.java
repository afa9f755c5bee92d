/*
 * Opens the search results when a header item is published and then resets the header item to
 * null.
 */
package app.search2;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultObserver implements Observer<SearchResult> {
  public final SearchMainFragment fragment;

  public SearchResultObserver(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onChanged(SearchResult searchResult) {
      SearchMainFragment searchMainFragment = this.fragment;
      SearchResult result = searchResult;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      if (result != null) {
          searchMainFragment.openSearchResults();
          // After the reset, a re-attached observer receives null and does not open the results
          // again; the null emission itself is skipped by the check above.
          searchMainFragment.getSearchViewModel().getHeaderItem().setValue(null);
      }
  }
}
