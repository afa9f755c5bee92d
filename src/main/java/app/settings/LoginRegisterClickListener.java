/*
 * Handler for the btn_login_register button. It logs the tap under the SettingsFragment tag and
 * delegates to the fragment's logout method.
 */
package app.settings;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRegisterClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public LoginRegisterClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Log.d("SettingsFragment", "btn_login_register");
		// This is the same call the btn_login handler makes; only the logged label differs between
		// the two.
		fragment.logout();
	}
}
