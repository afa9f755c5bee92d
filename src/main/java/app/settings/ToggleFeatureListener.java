/*
 * Switch handler that writes the switch's checked state to the autoSync preference.
 */
package app.settings;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleFeatureListener implements CompoundButton.OnCheckedChangeListener {

	public final SettingsFragment fragment;

	public ToggleFeatureListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// The value is written on every change with no comparison, so re-checking writes the same
		// value again.
		fragment.getPreferences().setAutoSync(isChecked);
	}
}
