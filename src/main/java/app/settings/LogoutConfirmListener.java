/*
 * Confirm-button handler of the logout dialog. It logs out through the main view model, pops the
 * parent fragment manager's back stack, and shows a "logged out" toast.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;

import com.ketabonline.R;

import app.ui.util.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

	public final SettingsFragment fragment;
	public final Context context;

	public LogoutConfirmListener(SettingsFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingsFragment fragment = this.fragment;
		Context context = this.context;

		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(context, "$context");

		// Logout is requested first, while the fragment is still attached and its view models are
		// reachable.
		fragment.getMainViewModel().logout();
		fragment.getParentFragmentManager().popBackStack();
		// The toast uses the context captured when the dialog was built, not one read back from
		// the fragment after the back-stack pop.
		AppExtensionsKt.showToast(
				context, fragment.getString(R.string.you_are_logged_out)
		);
	}
}
