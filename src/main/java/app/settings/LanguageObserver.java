/*
 * Shows the current language name in the settings screen's language label whenever the observed
 * string changes.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageObserver implements Observer<String> {
  public final SettingsFragment fragment;

  public LanguageObserver(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(String str) {
      Fragment fragment = this.fragment;
      int defaultLoginState = SettingsFragment.defaultLoginState;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      View view = fragment.getView();
      ((AppCompatTextView) (view == null ? null : view.findViewById(R.id.tv_language))).setText(str);
  }
}
