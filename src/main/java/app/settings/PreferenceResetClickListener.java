/*
 * Dialog button handler that resets the language selection to the first supported language and
 * closes the dialog. It only updates the view model's current value and calls no save step.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.settings.languages.LanguageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceResetClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;
	public final AlertDialog dialog;

	public PreferenceResetClickListener(SettingsFragment fragment, AlertDialog dialog) {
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
		// Resets the selected language to the default one.
		LanguageViewModel viewModel = fragment.getBookSettingsViewModel();
		// Index 0 of the repository's supported-language list is the reset target, so the order of
		// that list sets the default. An empty list makes get(0) throw IndexOutOfBoundsException.
		viewModel.getCurrentLanguage().setValue(viewModel.getLanguagesInteractors().getGetAppLanguages().getRepository().getSupportedLanguages().get(0));
		dialog.dismiss();
	}
}
