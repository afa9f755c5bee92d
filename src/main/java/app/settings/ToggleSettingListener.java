/*
 * Switch handler that records the switch's checked state in the alwaysOnDisplay preference.
 */
package app.settings;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleSettingListener implements CompoundButton.OnCheckedChangeListener {

	public final SettingsFragment fragment;

	public ToggleSettingListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Only the stored preference changes here; nothing in this listener applies the setting to
		// the current window.
		fragment.getPreferences().setAlwaysOnDisplay(isChecked);
	}
}
