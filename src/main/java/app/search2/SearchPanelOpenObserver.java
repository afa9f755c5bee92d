/*
 * When the search view model signals that the filter panel should open, hides the keyboard and
 * adds a SearchFilterFragment for the currently selected tab, in local-library mode if the
 * fragment was opened for local search. Every true value also turns off the empty state, whether
 * or not a panel was added, and false values do nothing.
 */
package app.search2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.books.LocalLibrary;
import app.reader.model.FilterScope;
import app.search.filter.SearchFilterFragment;
import app.ui.util.AppExtensionsKt;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPanelOpenObserver implements Observer<Boolean> {
  public final SearchMainFragment fragment;

  /**
   * View handed to hideKeyboard before the panel opens.
   */
  public final View view;

  public SearchPanelOpenObserver(SearchMainFragment searchMainFragment, View view) {
    this.fragment = searchMainFragment;
    this.view = view;
  }

  @Override
  public final void onChanged(Boolean value) {
      SearchMainFragment searchMainFragment = this.fragment;
      View view = this.view;
      Boolean isOpen = value;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      Intrinsics.checkNotNullParameter(view, "$view");
      Intrinsics.checkNotNullExpressionValue(isOpen, "isOpen");
      if (isOpen.booleanValue()) {
          FilterScope filterScope = searchMainFragment.getSearchViewModel().selectedTab;
          // With no selected tab there is no scope to filter by, so no panel is added.
          if (filterScope != null) {
              FragmentActivity activity = searchMainFragment.getActivity();
              AppCompatActivity appCompatActivity = null;
              if (activity instanceof AppCompatActivity) {
                  appCompatActivity = (AppCompatActivity) activity;
              }
              if (appCompatActivity != null) {
                  AppExtensionsKt.hideKeyboard(appCompatActivity, view);
                  LocalLibrary localLibrary = null;
                  Bundle bundle = searchMainFragment.getArguments();
                  // Null when the fragment has no arguments, and a missing key reads as false, so
                  // both cases mean not local.
                  Boolean isLocalSearch = bundle == null ? null : bundle.getBoolean("local_search_key");
                  if (isLocalSearch != null && isLocalSearch.booleanValue()) {
                      localLibrary = LocalLibrary.INSTANCE;
                  }
                  // The third argument is LocalLibrary.INSTANCE only in local-search mode and null
                  // otherwise.
                  SearchFilterFragment filterFragment = SearchFilterFragment.newInstance(filterScope, true, localLibrary);
                  String str = SearchFilterFragment.Companion.getTAG();
                  Intrinsics.checkNotNullExpressionValue(str, "TAG");
                  // This uses the same container and tag as SearchFilterObserver.
                  AppExtensionsKt.addFragment(appCompatActivity, filterFragment, R.id.fragmentContainer, str, Boolean.TRUE);
              }
          }
          // Runs even when no tab was selected or no AppCompatActivity was available.
          searchMainFragment.getSearchViewModel().isEmptyState().setValue(Boolean.FALSE);
      }
  }
}
