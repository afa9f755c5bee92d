/*
 * Opens InfoPageFragment over the whole activity content when a settings item is clicked, with its
 * 'arg_info_page_fags' argument set to true.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.settings.infopages.InfoPageFragment;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OpenInfoPageClickListener implements View.OnClickListener {
  public final SettingsFragment fragment;

  public OpenInfoPageClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      Fragment fragment = this.fragment;
      int defaultLoginState = SettingsFragment.defaultLoginState;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      FragmentActivity activity = fragment.getActivity();
      AppCompatActivity appCompatActivity;
      // When the host is not an AppCompatActivity, or the fragment is detached, the click does
      // nothing.
      if (activity instanceof AppCompatActivity) {
          appCompatActivity = (AppCompatActivity) activity;
      } else {
          appCompatActivity = null;
      }
      if (appCompatActivity != null) {
          Fragment infoPageFragment = new InfoPageFragment();
          Bundle bundle = new Bundle();
          bundle.putBoolean("arg_info_page_fags", true);
          infoPageFragment.setArguments(bundle);
          // android.R.id.content is the activity's root content view, so the page covers the whole
          // screen instead of a settings container; the tag is a fixed string, not taken from the
          // fragment's runtime class.
          AppExtensionsKt.addFragment(appCompatActivity, infoPageFragment, android.R.id.content,
                  "my.gardatra.grandlibrary.ui.settings.infopages.InfoPageFragment", Boolean.TRUE);
      }
  }
}
