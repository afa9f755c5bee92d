/*
 * Observes a loading flag and shows the fragment's progress bar while it is true, hiding it with
 * GONE (so it takes no layout space) when it is false.
 */
package app.search2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.ui.binding.ScrollContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingVisibilityObserver implements Observer<Boolean> {
  public final SearchMainFragment fragment;

  public LoadingVisibilityObserver(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onChanged(Boolean value) {
    SearchMainFragment searchMainFragment = this.fragment;
    Boolean isLoading = value;
    SearchMainFragment companion = SearchMainFragment.Companion;
    Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
    ScrollContentBinding scrollContentBinding = searchMainFragment.binding;
    // The binding must be set before any value arrives; otherwise Kotlin's uninitialized-property
    // exception is thrown, and the throw after it is never reached.
    if (scrollContentBinding != null) {
      ProgressBar progressBar = scrollContentBinding.progressBar;
      // A null value fails this check and throws instead of being read as false.
      Intrinsics.checkNotNullExpressionValue(isLoading, "it");
      progressBar.setVisibility(isLoading.booleanValue() ? View.VISIBLE : View.GONE);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }
}
