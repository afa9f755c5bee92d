/*
 * Opens the profile screen for a logged-in user and tells everyone else that login is required.
 * With a session, it asks the view model to fetch the user, then adds a new ProfileFragment over
 * the activity content. Without one, it shows the must_login snackbar on the fragment's root view.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.ketabonline.R;

import app.ui.account.ProfileFragment;
import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public ProfileClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		if (fragment.getMainViewModel().getPreferences().getSessionChecker().isLoggedIn()) {
			// The fetch is requested before navigation, and it runs even if the activity check
			// below then skips adding the screen.
			fragment.getMainViewModel().fetchUser();
			FragmentActivity activity = fragment.getActivity();
			AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity
					? (AppCompatActivity) activity : null;
			if (appCompatActivity != null) {
				AppExtensionsKt.addFragment(appCompatActivity, new ProfileFragment(), android.R.id.content, "ProfileFragment", true);
			}
		} else {
			View rootView = fragment.getView();
			// No snackbar is shown when the fragment's view no longer exists.
			if (rootView != null) {
				AppExtensionsKt.showSnackbar(rootView, R.string.must_login);
			}
		}
	}
}
