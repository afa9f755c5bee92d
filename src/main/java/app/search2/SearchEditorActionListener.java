/*
 * Runs the search when the keyboard's search action is pressed in the search field.
 */
package app.search2;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final SearchMainFragment fragment;

  public SearchEditorActionListener(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
      SearchMainFragment searchMainFragment = this.fragment;
      int actionId = i;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      // 3 is the IME "search" action.
      if (actionId == 3) {
          searchMainFragment.openSearchResultsIfNeeded();
      }
      // Returning true for every action, not only search, tells the framework the event was
      // handled, so the keyboard's default handling for other actions does not run.
      return true;
  }
}
