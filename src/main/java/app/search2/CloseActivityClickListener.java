/*
 * Click handler that finishes the activity hosting the given search fragment, so a tap closes the
 * whole screen rather than only removing the fragment.
 */
package app.search2;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseActivityClickListener implements View.OnClickListener {
  public final SearchMainFragment fragment;

  public CloseActivityClickListener(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onClick(View view) {
      SearchMainFragment searchMainFragment = this.fragment;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      // getActivity() returns null once the fragment is detached, so a late click does nothing.
      Activity activity = searchMainFragment.getActivity();
      if (activity != null) {
          activity.finish();
      }
  }
}
