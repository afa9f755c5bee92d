/*
 * Opens the saved-searches screen for a result and passes along whether the search fragment was
 * opened in local search mode.
 */
package app.search2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import my.gardatra.grandlibrary.ui.search.saved.SavedSearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SavedSearchClickListener implements View.OnClickListener {
  public final SearchMainFragment fragment;

  public SavedSearchClickListener(SearchMainFragment searchMainFragment) {
    this.fragment = searchMainFragment;
  }

  @Override
  public final void onClick(View view) {
      SearchMainFragment searchMainFragment = this.fragment;
      SearchMainFragment companion = SearchMainFragment.Companion;
      Intrinsics.checkNotNullParameter(searchMainFragment, "this$0");
      Intent intent = new Intent(searchMainFragment.getContext(), SavedSearchActivity.class);
      Bundle bundle = searchMainFragment.getArguments();
      // Stays false when the fragment has no arguments or when 'local_search_key' is absent,
      // because Bundle.getBoolean returns false for a missing key.
      boolean isUserLibrary = false;
      if (bundle != null && bundle.getBoolean("local_search_key")) {
          isUserLibrary = true;
      }
      intent.putExtra("saved_search_user_library_flag", isUserLibrary);
      // Started for a result, so the reply comes back to this fragment with request code 12.
      searchMainFragment.startActivityForResult(intent, 12);
  }
}
