/*
 * When a suggestion is selected, writes its text into the search field, applies it, opens the
 * results and clears the saved category; null selections are ignored.
 */
package app.search2;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.reader.model.SearchKeyword;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionSelectObserver implements Observer<SearchKeyword> {
  public final SearchMainFragment fragment;

  public SuggestionSelectObserver(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onChanged(SearchKeyword searchKeyword) {
      SearchMainFragment searchMainFragment = this.fragment;
      SearchKeyword keyword = searchKeyword;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      if (keyword != null) {
          View view = searchMainFragment.getView();
          ((EditText) (view == null ? null : view.findViewById(R.id.et_search))).getText().clear();
          View rootView = searchMainFragment.getView();
          ((EditText) (rootView == null ? null : rootView.findViewById(R.id.et_search))).append(keyword.getText());
          // Unlike SearchKeywordObserver, a suggestion also opens the results right away and drops
          // any saved category.
          searchMainFragment.applySearchKeyword(keyword);
          searchMainFragment.openSearchResults();
          searchMainFragment.getSearchViewModel().getSavedCategory().setValue(null);
      }
  }
}
