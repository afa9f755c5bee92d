/*
 * Dialog click handler that opens a second, cancelable alert. The alert asks the user to confirm
 * logging out, which also deletes local account data. Its cancel button closes it through the
 * shared DismissDialogListener instance. Its confirm button passes the same fragment and context
 * on to LogoutConfirmListener.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {

	public final Context context;
	public final SettingsFragment fragment;

	public LogoutDialogClickListener(Context context, SettingsFragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Context context = this.context;
		SettingsFragment fragment = this.fragment;

		int defaultLoginState = SettingsFragment.defaultLoginState;

		Intrinsics.checkNotNullParameter(context, "$context");
		Intrinsics.checkNotNullParameter(fragment, "this$0");

		// The builder uses the context captured at construction and the app's alert dialog style.
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
		builder.setCancelable(true);
		String title = fragment.getString(R.string.alert);
		builder.setTitle(title);
		String message = fragment.getString(R.string.are_you_sure_to_logout_with_delet_acount_local_data);
		builder.setMessage(message);
		builder.setNegativeButton(R.string.cancel, DismissDialogListener.instance);
		// The confirm listener receives the same fragment and context, so logout and its toast run
		// against the objects that opened this dialog.
		builder.setPositiveButton(
				fragment.getString(R.string.yes_continuo),
				new LogoutConfirmListener(fragment, context)
		);
		builder.create().show();
	}
}
