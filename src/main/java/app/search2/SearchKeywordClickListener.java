/*
 * Click handler for a recent-search chip: it clears the view model's saved keyword and then starts
 * a coroutine in the view model's scope that loads the tapped keyword.
 */
package app.search2;

import android.view.View;

import app.reader.model.SearchKeyword;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SearchKeywordClickListener implements View.OnClickListener {
  public final SearchMainFragment fragment;

  public final SearchKeyword keyword;

  public SearchKeywordClickListener(SearchMainFragment searchMainFragment, SearchKeyword searchKeyword) {
    this.fragment = searchMainFragment;
    this.keyword = searchKeyword;
  }

  @Override
  public final void onClick(View view) {
      SearchMainFragment searchMainFragment = this.fragment;
      SearchKeyword searchKeyword = this.keyword;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      Intrinsics.checkNotNullParameter(searchKeyword, "$search");
      SearchViewModel searchViewModel = searchMainFragment.getSearchViewModel();
      Objects.requireNonNull(searchViewModel);
      Intrinsics.checkNotNullParameter(searchKeyword, "searchKeyword");
      // The reset happens synchronously before the coroutine starts, so observers of savedKeyword
      // see null first; SearchKeywordObserver skips that null.
      searchViewModel.getSavedKeyword().setValue(null);
      // viewModelScope ties the load to the view model's lifetime, so it is cancelled when the
      // view model is cleared; CoroutineStart.DEFAULT schedules it right away.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoadSearchKeywordCoroutine(searchViewModel, searchKeyword).run(continuation));
  }
}
