/*
 * Button handler for the language dialog. It persists whatever language the view model currently
 * holds as selected, then closes the dialog it was constructed with.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;
	public final AlertDialog dialog;

	public DialogDismissClickListener(SettingsFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		AlertDialog dialog = this.dialog;

		int defaultLoginState = SettingsFragment.defaultLoginState;

		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(dialog, "$dialog");

		// The selection is saved first; the dialog is dismissed only after saveSelectedLanguage
		// returns.
		fragment.getBookSettingsViewModel().saveSelectedLanguage();
		dialog.dismiss();
	}
}
