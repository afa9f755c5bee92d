/*
 * Puts a published keyword into the search field and applies it to the fragment's search; null
 * values are ignored.
 */
package app.search2;

import android.text.Editable;

import androidx.lifecycle.Observer;

import app.reader.model.SearchKeyword;
import app.ui.binding.ScrollContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchKeywordObserver implements Observer<SearchKeyword> {
  public final SearchMainFragment fragment;

  public SearchKeywordObserver(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onChanged(SearchKeyword searchKeyword) {
      SearchMainFragment searchMainFragment = this.fragment;
      SearchKeyword keyword = searchKeyword;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      if (keyword != null) {
          ScrollContentBinding scrollContentBinding = searchMainFragment.binding;
          if (scrollContentBinding != null) {
              Editable text = scrollContentBinding.searchField.getText();
              // Clearing and appending on the field's own Editable replaces the text in place, and
              // this happens before applySearchKeyword so the field already shows the keyword.
              text.clear();
              text.append(keyword.getText());
              searchMainFragment.applySearchKeyword(keyword);
              return;
          }
          // Reached only if a keyword arrives before the binding has been set.
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
      }
  }
}
