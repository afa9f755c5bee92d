/*
 * Switches the search screen between a results list and its default scroll content. A non-null
 * list is shown in the RecyclerView through a new SearchResultsAdapter, replacing the scroll view,
 * but only while the search field has text. A null list clears the field, hides the list and
 * brings the scroll content back.
 */
package app.search2;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ScrollContentBinding;

import com.ketabonline.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsListObserver implements Observer<List<? extends SearchResult>> {
  public final SearchMainFragment fragment;

  public SearchResultsListObserver(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onChanged(List<? extends SearchResult> list) {
      SearchMainFragment searchMainFragment = this.fragment;
      List<? extends SearchResult> results = list;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      // unit is a marker that is null only when the list is null, and that selects the reset
      // branch below.
      Unit unit;
      if (results == null) {
          unit = null;
      } else {
          View view = searchMainFragment.getView();
          CharSequence text = ((EditText) (view == null ? null : view.findViewById(R.id.et_search))).getText();
          Intrinsics.checkNotNullExpressionValue(text, "et_search.text");
          // A list that arrives while the field is empty changes nothing on screen; for example, a
          // list for 'abc' that lands after the user cleared the field leaves the scroll content
          // showing.
          if (text.length() > 0) {
              ScrollContentBinding scrollContentBinding = searchMainFragment.binding;
              if (scrollContentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              RecyclerView recyclerView = scrollContentBinding.recyclerView;
              recyclerView.setVisibility(0);
              // A new adapter is built for every list, taking the list and the view model, instead
              // of updating the previous adapter.
              recyclerView.setAdapter(new SearchResultsAdapter((List<SearchResult>) results, searchMainFragment.getSearchViewModel()));
              ScrollContentBinding scrollContentBinding2 = searchMainFragment.binding;
              if (scrollContentBinding2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
              // 8 is View.GONE, so the scroll content takes no space while results are shown.
              scrollContentBinding2.scrollView.setVisibility(8);
          }
          // An empty or ignored list still sets unit, so the reset branch is skipped for any
          // non-null list.
          unit = Unit.INSTANCE;
      }
      if (unit == null) {
          ScrollContentBinding scrollContentBinding4 = searchMainFragment.binding;
          if (scrollContentBinding4 != null) {
              // Clearing the field, hiding the list and showing the scroll view restore the screen
              // a search starts from; each binding read throws if the binding is not set.
              scrollContentBinding4.searchField.getText().clear();
              ScrollContentBinding scrollContentBinding5 = searchMainFragment.binding;
              if (scrollContentBinding5 != null) {
                  scrollContentBinding5.recyclerView.setVisibility(8);
                  ScrollContentBinding scrollContentBinding6 = searchMainFragment.binding;
                  if (scrollContentBinding6 != null) {
                      scrollContentBinding6.scrollView.setVisibility(0);
                      return;
                  } else {
                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                      throw null;
                  }
              } else {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
              }
          } else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
          }
      }
  }
}
