/*
 * Observer of user updates that clears the main view model's syncComplete value to null once a
 * non-null User arrives.
 */
package app.settings;

import androidx.lifecycle.Observer;

import app.reader.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class SyncCompleteObserver implements Observer {

	public final SettingsFragment fragment;

	public SyncCompleteObserver(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		SettingsFragment fragment = this.fragment;
		User user = (User) value;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Null values are ignored, so the null written below causes no further reset if this
		// observer receives it.
		if (user != null) {
			fragment.getMainViewModel().getSyncComplete().setValue(null);
		}
	}
}
