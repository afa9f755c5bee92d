/*
 * Reacts to the filter view model's 'filter changed' flag by refreshing the fragment's filter
 * labels and then resetting the flag.
 */
package app.search2;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchChangedObserver implements Observer<Boolean> {
  public final SearchMainFragment fragment;

  public SearchChangedObserver(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onChanged(Boolean value) {
      SearchMainFragment searchMainFragment = this.fragment;
      Boolean isChanged = value;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      Intrinsics.checkNotNullExpressionValue(isChanged, "isChanged");
      if (isChanged.booleanValue()) {
          searchMainFragment.updateFilterLabels();
          // Setting the flag back to false acknowledges the change; that false emission comes back
          // here and is skipped, so the labels refresh once for each true.
          searchMainFragment.getFilterViewModel().getFilterChanged().setValue(Boolean.FALSE);
      }
  }
}
