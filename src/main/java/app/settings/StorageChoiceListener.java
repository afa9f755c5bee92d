/*
 * Radio-group handler that records in preferences whether books are saved to external memory.
 */
package app.settings;

import android.widget.RadioGroup;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class StorageChoiceListener implements RadioGroup.OnCheckedChangeListener {

	public final SettingsFragment fragment;

	public StorageChoiceListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Stores true only when the external-memory button is checked. Any other id stores false,
		// including -1 when the group is cleared.
		fragment.getPreferences().setSaveToExternalMemory(
				checkedId == R.id.rb_externalMemory
		);
	}
}
