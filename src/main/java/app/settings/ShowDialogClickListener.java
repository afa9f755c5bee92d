/*
 * Shows the settings fragment's alert dialog on click, if the fragment currently has one.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogClickListener implements View.OnClickListener {
  public final SettingsFragment fragment;

  public ShowDialogClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      SettingsFragment fragment = this.fragment;
      int defaultLoginState = SettingsFragment.defaultLoginState;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Dialog dialog = fragment.getAlertDialog();
      // getAlertDialog can return null, so a click before the dialog exists does nothing.
      if (dialog != null) {
          dialog.show();
      }
  }
}
