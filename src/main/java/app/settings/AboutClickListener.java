/*
 * Click handler that asks the settings fragment to open its informational page of type ABOUT; it
 * keeps a reference to that fragment for as long as the listener lives.
 */
package app.settings;

import android.view.View;

import app.reader.model.info.PageType;

import kotlin.jvm.internal.Intrinsics;

public final class AboutClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public AboutClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// All display logic lives in openInfoPage, so this listener only picks the page type.
		fragment.openInfoPage(PageType.ABOUT);
	}
}
