/*
 * Opens the address stored in the windows_url string resource through the shared Browser helper.
 * The tap does nothing when the fragment has no context.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import app.browser.Browser;

import com.ketabonline.R;

import kotlin.jvm.internal.Intrinsics;

public final class WindowsClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public WindowsClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment fragment = this.fragment;
		int defaultLoginState = SettingsFragment.defaultLoginState;

		Intrinsics.checkNotNullParameter(fragment, "this$0");

		Context context = fragment.getContext();
		if (context != null) {
			Browser.BrowserHelper helper = Browser.helper;
			// The URL comes from resources at tap time, so it can vary with the resource
			// configuration without any code change.
			String url = fragment.getString(R.string.windows_url);
			Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.windows_url)");
			helper.openUrl(context, url);
		}
	}
}
