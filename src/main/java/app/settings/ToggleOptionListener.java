/*
 * Switch handler that stores the switch's checked state as the autoUpdate preference.
 */
package app.settings;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleOptionListener implements CompoundButton.OnCheckedChangeListener {

	public final SettingsFragment fragment;

	public ToggleOptionListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Each change is persisted immediately; no other component is notified from this listener.
		fragment.getPreferences().setAutoUpdate(isChecked);
	}
}
