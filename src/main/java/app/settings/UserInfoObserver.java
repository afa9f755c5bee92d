/*
 * Observer of the login state that rewrites the welcome text and both login-button labels on the
 * settings screen. A true value shows a personalised welcome and log-out labels. False or null
 * shows the sign-in prompt and sign-in labels.
 */
package app.settings;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ketabonline.R;

import app.reader.model.SessionData;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoObserver implements Observer {

	public final SettingsFragment fragment;

	public UserInfoObserver(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		SettingsFragment fragment = this.fragment;
		Boolean isLoggedIn = (Boolean) value;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		if (isLoggedIn != null) {
			// A false value is turned into null so it joins the null case and falls through to the
			// logged-out branch at the end.
			if (!isLoggedIn) {
				isLoggedIn = null;
			}
			if (isLoggedIn != null) {
				isLoggedIn.booleanValue();
				View welcomeRoot = fragment.getView();
				TextView welcomeText = (TextView) (welcomeRoot == null
						? null : welcomeRoot.findViewById(R.id.tv_welcome));
				// Only a session with an access token counts as a signed-in user.
				SessionData sessionData = fragment.getMainViewModel().getPreferences().getSessionChecker().getSessionData();
				String userName;
				if (sessionData != null) {
					// A session whose access token is empty is dropped, so the welcome line gets
					// an empty name instead of that session's user.
					if (sessionData.getAccessToken().length() <= 0) {
						sessionData = null;
					}
					if (sessionData != null) {
						// The name is first and last name joined by one space; for example, first
						// A and last B give "A B".
						userName = sessionData.getUser().getFirstName() + " " + sessionData.getUser().getLastName();
						if (userName == null) {
							userName = "";
						}
					} else {
						userName = "";
					}
				} else {
					userName = "";
				}
				// The name fills the welcome_user placeholder; without a usable session the
				// placeholder is the empty string.
				welcomeText.setText(fragment.getString(R.string.welcome_user, new Object[]{userName}));
				// Both buttons read log_out while logged in, which matches their click handlers
				// calling logout.
				View loginRoot = fragment.getView();
				((TextView) (loginRoot == null
						? null : loginRoot.findViewById(R.id.btn_login))).setText(
						fragment.getString(R.string.log_out)
				);
				View registerRoot = fragment.getView();
				((TextView) (registerRoot == null
						? null : registerRoot.findViewById(R.id.btn_login_register))).setText(
						fragment.getString(R.string.log_out));
			}
		}
		// Reached for false (nulled above) and for a null value. Each lookup result is cast and
		// dereferenced, so a missing view or button throws a NullPointerException.
		if (isLoggedIn == null) {
			View welcomeRoot = fragment.getView();
			((TextView) (welcomeRoot == null
					? null : welcomeRoot.findViewById(R.id.tv_welcome))).setText(
					fragment.getString(R.string.login_to_unlock_all_features)
			);
			View loginRoot = fragment.getView();
			((TextView) (loginRoot == null
					? null : loginRoot.findViewById(R.id.btn_login))).setText(
					fragment.getString(R.string.sign_in)
			);
			View registerRoot = fragment.getView();
			((TextView) (registerRoot == null
					? null : registerRoot.findViewById(R.id.btn_login_register))).setText(
					fragment.getString(R.string.login_register)
			);
		}
	}
}
