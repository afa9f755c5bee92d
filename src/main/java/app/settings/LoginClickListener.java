/*
 * Handler for the btn_login button. It writes a debug log entry under the SettingsFragment tag and
 * then calls the fragment's logout method.
 */
package app.settings;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public LoginClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Log.d("SettingsFragment", "btn_login");
		// The btn_login_register button also routes to logout(), so any difference between signing
		// in and signing out is decided inside the fragment.
		fragment.logout();
	}
}
