/*
 * When the view model publishes a selected filter item, adds a SearchFilterFragment for it on top
 * of the hosting activity and then clears the selection. The filter's scope name and its string
 * form travel as fragment arguments. Because the LiveData is reset to null afterwards, an observer
 * that re-attaches receives null and does not reopen the panel.
 */
package app.search2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.search.filter.FilterItem;
import app.search.filter.SearchFilterFragment;
import app.ui.util.AppExtensionsKt;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFilterObserver implements Observer<FilterItem> {
  public final SearchMainFragment fragment;

  public SearchFilterObserver(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onChanged(FilterItem searchFilterItem) {
      SearchMainFragment searchMainFragment = this.fragment;
      FilterItem filterItem = searchFilterItem;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      if (filterItem != null) {
          FragmentActivity activity = searchMainFragment.getActivity();
          AppCompatActivity appCompatActivity = null;
          // Only an AppCompatActivity can host the panel here; with any other host, or when
          // detached, no panel is shown, but the selection is still cleared below.
          if (activity instanceof AppCompatActivity) {
              appCompatActivity = (AppCompatActivity) activity;
          }
          if (appCompatActivity != null) {
              Intrinsics.checkNotNullParameter(filterItem, "searchFilterItem");
              Fragment filterFragment = new SearchFilterFragment();
              Bundle bundle = new Bundle();
              // The arguments carry the scope as its enum constant name and the whole item through
              // toString(), which is all the filter fragment is given.
              bundle.putString("ARG_FILTER_SCOPE", filterItem.getScope().name());
              bundle.putString("ARG_FILTER_ITEM", filterItem.toString());
              filterFragment.setArguments(bundle);
              String str = SearchFilterFragment.Companion.getTAG();
              Intrinsics.checkNotNullExpressionValue(str, "TAG");
              // SearchPanelOpenObserver adds its filter fragment with the same container and tag.
              AppExtensionsKt.addFragment(appCompatActivity, filterFragment, R.id.fragmentContainer, str, Boolean.TRUE);
          }
          searchMainFragment.getFilterViewModel().getSelectedFilters().setValue(null);
      }
  }
}
