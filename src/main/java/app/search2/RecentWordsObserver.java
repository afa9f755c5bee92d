/*
 * Rebuilds the recent-searches chip group from a list of keywords, turning each keyword into a
 * clickable chip whose SearchKeywordClickListener loads that keyword back into the search. A null
 * or empty list returns early and leaves the existing chips and container untouched.
 */
package app.search2;

import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.Observer;

import app.reader.model.SearchKeyword;
import app.ui.binding.ScrollContentBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ketabonline.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecentWordsObserver implements Observer<List<? extends SearchKeyword>> {
  public final SearchMainFragment fragment;

  public RecentWordsObserver(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onChanged(List<? extends SearchKeyword> list) {
      SearchMainFragment searchMainFragment = this.fragment;
      List<? extends SearchKeyword> keywords = list;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      if (keywords != null) {
          // An empty list is mapped to null so that one early return covers both the null and the
          // empty case.
          List<? extends SearchKeyword> nonEmptyKeywords = !keywords.isEmpty() ? keywords : null;
          if (nonEmptyKeywords != null) {
              View view = searchMainFragment.getView();
              ((ChipGroup) (view == null ? null : view.findViewById(R.id.chipGroup_recentWords))).removeAllViews();
              ScrollContentBinding scrollContentBinding = searchMainFragment.binding;
              if (scrollContentBinding != null) {
                  // 0 is View.VISIBLE, so the container appears only once there is at least one
                  // keyword to show.
                  scrollContentBinding.frameContainer.setVisibility(0);
                  Iterator<? extends SearchKeyword> it = nonEmptyKeywords.iterator();
                  while (it.hasNext()) {
                      SearchKeyword searchKeyword = it.next();
                      // Each chip is built from the fragment's current context with a null
                      // attribute set, so it takes the default Chip style.
                      CheckBox chip = new Chip(searchMainFragment.getContext(), null);
                      chip.setText(searchKeyword.getText());
                      chip.setClickable(true);
                      View rootView = searchMainFragment.getView();
                      ((ChipGroup) (rootView == null ? null : rootView.findViewById(R.id.chipGroup_recentWords))).addView(chip);
                      // The listener captures this iteration's keyword, so each chip reloads its
                      // own word.
                      chip.setOnClickListener(new SearchKeywordClickListener(searchMainFragment, searchKeyword));
                  }
                  return;
              }
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
          }
          return;
      }
  }
}
