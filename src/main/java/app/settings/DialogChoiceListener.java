/*
 * Dialog item listener that passes the index of the tapped language entry to the language view
 * model as the current choice; nothing is saved here.
 */
package app.settings;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

	public final SettingsFragment fragment;

	public DialogChoiceListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// The raw position is passed unchanged, and selectLanguage decides how it maps to a
		// language.
		fragment.getBookSettingsViewModel().selectLanguage(which);
	}
}
