/*
 * Goes back one step by popping the back stack of the info page fragment's parent fragment manager
 * on click.
 */
package app.settings.infopages;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateBackClickListener implements View.OnClickListener {
  public final InfoPageFragment fragment;

  public NavigateBackClickListener(InfoPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      Fragment fragment = this.fragment;
      int defaultCode = InfoPageFragment.defaultCode;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // popBackStack runs asynchronously, only reverses transactions that were added to the back
      // stack, and does nothing when the stack is empty.
      fragment.getParentFragmentManager().popBackStack();
  }
}
