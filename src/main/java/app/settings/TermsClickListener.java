/*
 * Click handler that asks the settings fragment to open its informational page of type TERMS.
 */
package app.settings;

import android.view.View;

import app.reader.model.info.PageType;

import kotlin.jvm.internal.Intrinsics;

public final class TermsClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public TermsClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// The page type is the only input; openInfoPage does the actual navigation.
		fragment.openInfoPage(PageType.TERMS);
	}
}
